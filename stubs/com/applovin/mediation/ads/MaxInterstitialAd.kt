// Stand-in for AppLovin MAX (an ad service, not rebuilt here): no network and no ads. loadAd answers
// on the main looper, loaded when the device has a connected network, else failed; showAd shows a
// ready ad, which closes at once; destroy drops the listener.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class MaxInterstitialAd(private val adUnitId: String, private val activity: Activity) {
    private var listener: MaxAdListener? = null
    private val ad = object : MaxAd {
        override val adUnitId = this@MaxInterstitialAd.adUnitId
    }
    var isReady = false
        private set

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetworkInfo?.isConnected == true) {
                isReady = true
                listener?.onAdLoaded(ad)
            } else {
                listener?.onAdLoadFailed(adUnitId, object : MaxError {
                    override val message = "No network"
                })
            }
        }
    }

    fun destroy() {
        listener = null
    }

    fun showAd() {
        if (!isReady) return
        Log.i("AppLovinSdk", "Showing $adUnitId")
        listener?.onAdDisplayed(ad)
        isReady = false
        listener?.onAdHidden(ad)
    }
}

/**
 * Empty here, while the SDK's MaxAdView is a view that shows banner ads.
 */
class MaxAdView
