/*
 * Loads and shows an AppLovin MAX interstitial ad for the Activity passed in as context, taking
 * the ad unit id from a string resource. Each load method destroys the current ad, builds a new
 * one with its own listener and starts loading. The Tab variant reloads each time the ad is
 * hidden, while the other can show the ad as soon as it loads. Both share interstitialAd and
 * retryAttempt, so failed loads from either retry with growing delays. show_Applovin_Interstitial
 * displays whichever ad was created last, if it is ready.
 */
package com.dortazo.simpukcode

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class ApplovinAds(context: Context) : AppCompatActivity() {

    private var applovinterstitialAd: AppLovinInterstitialAdDialog? = null
    private var appLovinAd: AppLovinAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Counts failed loads across both loaders; the retry delay is 2 to the power of this count,
     * capped at 6, in seconds.
     */
    private var retryAttempt = 0
    private var adView: MaxAdView? = null
    /**
     * Must be an Activity: both loaders cast it, and the cast throws otherwise.
     */
    var context: Context
    var toast = false
    private val isfirst=1
init {
    this.context = context
}
    /**
     * The title feature is requested before setContentView, because Android requires window
     * features to be set before content is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main)
    }

    fun load_Applovin_Interstitial_Tab() {
        // Destroys the previous ad before replacing it, so only the newest instance is kept.
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(context.getString(
            R.string.Max_interstitial),context as Activity)
        val thisAd = interstitialAd
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {  showMessage(ad.adUnitId) }
            override fun onAdDisplayed(ad: MaxAd) {}
            // Loading again after the ad closes keeps a fresh ad ready for the next show call.
            override fun onAdHidden(ad: MaxAd) {load_Applovin_Interstitial_Tab() }
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                showMessage("Inter:"+error.message)
                // Example: the first failure waits 2^1 = 2 s (2000 ms), and the sixth and every
                // later failure wait 2^6 = 64 s.
                retryAttempt++
                val delayMillis: Long = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt).toDouble()).toLong())
                // The retry reloads this ad only while it is still the one created last; a newer
                // load has retries of its own.
                Handler().postDelayed({ if (thisAd === interstitialAd) interstitialAd!!.loadAd() }, delayMillis)
            }
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        interstitialAd!!.loadAd()
    }
    fun load_Applovin_Interstitial(adAction:String="") {
        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(context.getString(
            R.string.Max_interstitial),context as Activity)
        val thisAd = interstitialAd
        interstitialAd!!.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                showMessage(ad.adUnitId)
                // Only "show" displays the ad once it has loaded; any other adAction, including
                // the default, just preloads it.
                if (adAction=="show"){ show_Applovin_Interstitial()}
            }
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                showMessage("Inter:"+error.message)
                retryAttempt++
                val delayMillis: Long = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt).toDouble()).toLong())
                Handler().postDelayed({ if (thisAd === interstitialAd) interstitialAd!!.loadAd() }, delayMillis)
            }
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        interstitialAd!!.loadAd()
    }

    fun show_Applovin_Interstitial() {
        // Does nothing when no ad exists or it is not ready yet; no load is started here.
        if (interstitialAd!=null){
        if (interstitialAd!!.isReady) {
            interstitialAd!!.showAd()
        }}
    }
    /**
     * toast chooses a short Toast instead of a debug log line.
     */
    private fun showMessage(msg: String) {
        if (toast) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            Log.d("TAG", msg)
        }
    }
}
