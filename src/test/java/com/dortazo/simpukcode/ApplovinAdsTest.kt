/*
 * Robolectric tests of ApplovinAds: which show calls really show an ad, reloading after each close
 * in the tab mode, retries after failed loads and where status messages go. Each test starts from
 * launch(), after which one ad has already been loaded and shown. Loads answer on the main looper,
 * so the tests idle it or advance its clock before checking. Network loss is simulated through the
 * shadow ConnectivityManager, and results are read from log lines under the TAG and AppLovinSdk
 * tags and from toasts.
 */
package com.dortazo.simpukcode

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplovinAdsTest {
    private lateinit var main: MainActivity
    private lateinit var ads: ApplovinAds
    private lateinit var unit: String
    private lateinit var connectivity: ConnectivityManager
    /**
     * The network active at start, kept so network(true) can restore it after it was cleared.
     */
    private var online: NetworkInfo? = null
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        // After launch the log already holds one loaded unit and one shown ad.
        main = launch().second
        ads = main.applovinAds
        unit = main.getString(R.string.Max_interstitial)
        connectivity = main.getSystemService(ConnectivityManager::class.java)
        online = connectivity.activeNetworkInfo
    }

    /**
     * Each successful load logs the ad unit; each failure logs "Inter:No network".
     */
    private fun messages() = ShadowLog.getLogsForTag("TAG").map { it.msg }
    private fun shown() = ShadowLog.getLogsForTag("AppLovinSdk").count { it.msg.startsWith("Showing") }

    private fun network(on: Boolean) {
        shadowOf(connectivity).setActiveNetworkInfo(if (on) online else null)
    }

    @Test
    fun showActionShowsTheAdOnceLoadedAndShowTakesOnlyAReadyAd() {
        assertEquals(listOf(unit), messages())
        assertEquals(1, shown())
        // A fresh ApplovinAds has loaded nothing, so its show does nothing.
        ApplovinAds(main).show_Applovin_Interstitial()
        ads.load_Applovin_Interstitial()
        // Load answers only on the looper, so this show finds no ready ad and is not queued: after
        // idle a second load is logged but shown stays 1.
        ads.show_Applovin_Interstitial()
        looper.idle()
        assertEquals(listOf(unit, unit), messages())
        assertEquals(1, shown())
        ads.show_Applovin_Interstitial()
        // The first show uses the ready ad; the second finds none, so the count stays 2.
        ads.show_Applovin_Interstitial()
        assertEquals(2, shown())
    }

    @Test
    fun tabLoadLoadsAFreshAdEachTimeOneCloses() {
        // Tab load reloads after each close: after close k, shown is 1 + k and the log holds 2 + k
        // entries.
        ads.load_Applovin_Interstitial_Tab()
        looper.idle()
        for (closed in 1..2) {
            ads.show_Applovin_Interstitial()
            looper.idle()
            assertEquals(1 + closed, shown())
            assertEquals(2 + closed, messages().size)
        }
    }

    @Test
    fun failedLoadsRetryAfterDoublingDelaysSharedByBothLoadsUntilTheNetworkIsBack() {
        network(false)
        ads.load_Applovin_Interstitial()
        looper.idle()
        // Retry delays in seconds: doubling from 2 and capped at 64.
        val delays = listOf(2L, 4, 8, 16, 32, 64, 64)
        for ((failed, seconds) in delays.withIndex()) {
            // For failure i the log holds 2 + i lines until 1 ms before the delay ends; at the
            // delay exactly one more failure arrives.
            looper.idleFor(Duration.ofMillis(seconds * 1000 - 1))
            assertEquals(2 + failed, messages().size)
            looper.idleFor(Duration.ofMillis(1))
            assertEquals(listOf("Inter:No network"), messages().drop(2 + failed).distinct())
        }
        network(true)
        // The next retry, at most 64 s away, finds the network and loads without showing.
        looper.idleFor(Duration.ofSeconds(64))
        assertEquals(unit, messages().last())
        assertEquals(1, shown())

        network(false)
        ads.load_Applovin_Interstitial_Tab()
        looper.idle()
        val failures = messages().size
        // The tab load's retry waits the 64 s the earlier failures reached, not a fresh 2 s,
        // because both loads share the delay.
        looper.idleFor(Duration.ofMillis(63999))
        assertEquals(failures, messages().size)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(failures + 1, messages().size)
    }

    @Test
    fun statusMessagesAreToastsOnlyWhenAsked() {
        assertEquals(0, ShadowToast.shownToastCount())
        ads.toast = true
        network(false)
        ads.load_Applovin_Interstitial()
        looper.idle()
        assertEquals("Inter:No network", ShadowToast.getTextOfLatestToast())
        // With toast set, the failure goes to a toast and not to the log.
        assertEquals(listOf(unit), messages())
    }
}
