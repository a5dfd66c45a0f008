/*
 * Runs the interstitial, feed and reward starts of AdLoaders against the AdTestBed backend and
 * checks what reaches it: the load and show events, the CPM report, the callbacks and the pool.
 * Every test but the blacklist one goes through startWithSdkAdsOnly, which sets the patterns and
 * the SDK price before the ad layer starts, and tearDown resets the bed after each test.
 */
package com.welveno.android.ad

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.StandInAds
import com.google.gson.JsonObject
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The SDK's ads as the app starts them through AdLoaders; the loop-play patterns are all "0", so
 * no local ad takes a turn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdLoadersTest {
    private val bed = AdTestBed()
    private lateinit var screen: ActivityController<FragmentActivity>

    @After
    fun tearDown() = bed.stop()

    private fun startWithSdkAdsOnly(): FragmentActivity {
        // Set in the backend's data before start, so the loop-play config fetched at init already
        // carries them.
        bed.ad.getAsJsonObject("loopPlay").apply {
            listOf("videoLoopPlay", "feedLoopPlay", "splashLoopPlay", "insertLoopPlay").forEach { addProperty(it, "0") }
        }
        // The reports are expected to carry 35 for this 35.7, with the fraction dropped.
        StandInAds.ecpm = "35.7"
        bed.start()
        bed.await("the SDK started") { AdSdk.isSdkInit() }
        // Kept in a field so a test can drive this screen to its destroy.
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        return screen.get()
    }

    /** The load and the show of one ad at this position, both with the shown price. */
    private fun assertLoadedAndShownAt(position: String) {
        // The reports go out on their own coroutines, so each is awaited, not only the last.
        fun events() = bed.calls("/v3/report/reportLoadData").filter { it["adPosition"].asString == position }
        // Both events and the CPM report must have arrived before any of them is read.
        bed.await("the load, show and CPM reported") {
            bed.calls("/v3/report/reportCpm").isNotEmpty() && events().map { it["eventType"].asString }.containsAll(listOf("1", "2"))
        }
        val events = events()
        val shown = events.single { it["eventType"].asString == "2" }
        // first, not single: more than one load may be reported at this position, as the next ad
        // is loaded ahead.
        val loaded = events.first { it["eventType"].asString == "1" }
        // The same requestId ties the shown ad to its load report.
        assertEquals(loaded["requestId"], shown["requestId"])
        assertEquals("35", shown["cpm"].asString)
        assertEquals("pangle", shown["adNetworkPlatformId"].asString)
        val cpm = bed.calls("/v3/report/reportCpm").single()
        assertEquals(position, cpm["adPosition"].asString)
        assertEquals("35", cpm["cpm"].asString)
    }

    @Test
    fun anInterstitialShowsClosesAndReportsThenTheNextIsLoadedAhead() {
        val activity = startWithSdkAdsOnly()
        var finished = false

        AdLoaders.startInterstitialAd(activity) { finished = true }

        bed.await("the interstitial closed") { finished }
        assertLoadedAndShownAt("4")
        // AdTestBed.start cleared the pool, so one entry here is the interstitial loaded after
        // this one closed.
        bed.await("the next one loaded ahead") { AdLoaders.adPool.size == 1 }
    }

    @Test
    fun aFeedAdShowsInItsContainerAndReports() {
        val activity = startWithSdkAdsOnly()
        val container = FrameLayout(activity)
        // A sized content view gives the feed ad room to lay out.
        activity.setContentView(container, ViewGroup.LayoutParams(720, 400))

        AdLoaders.startFeedAd(activity, container)

        bed.await("the feed ad in its container") { container.childCount == 1 }
        val adView = container.getChildAt(0) as ViewGroup
        assertEquals("信息流广告", (adView.getChildAt(0) as TextView).text)
        assertLoadedAndShownAt("3")

        // Closing the screen releases its ads, also for a user who is not VIP.
        screen.pause().stop().destroy()
        assertFalse(activity in AdLoaders.autoReleaseMap)
    }

    @Test
    fun aRewardAdGrantsItsRewardAndReports() {
        val activity = startWithSdkAdsOnly()
        var rewarded = false
        var closeCode: Int? = null

        AdLoaders.startRewardAd(activity, onReward = { rewarded = true }, onClose = { closeCode = it })

        bed.await("the reward") { rewarded }
        assertLoadedAndShownAt("5")
        // A granted reward is expected without onClose being called.
        assertNull(closeCode)
    }

    @Test
    fun aRewardVideoThatFailsInPlaybackEndsWithOneOutcome() {
        val activity = startWithSdkAdsOnly()
        // Set before the reward ad starts, which then fails in playback.
        StandInAds.videoFails = true
        val outcomes = mutableListOf<Int>()

        AdLoaders.startRewardAd(activity, onReward = { outcomes += 1 }, onClose = { outcomes += it })

        bed.await("the outcome") { outcomes.isNotEmpty() }
        // Runs what is still queued after the first outcome, so a second callback would reach
        // outcomes before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // One entry, the -2 from onClose: no reward and no further close.
        assertEquals(listOf(-2), outcomes)
    }

    @Test
    fun aBlacklistedDeviceGetsNoAd() {
        // Set before start, so the switch config fetched at init marks the device blacklisted.
        bed.ad.getAsJsonObject("adSwitch").addProperty("isBlack", "1")
        bed.start()
        bed.await("the SDK started") { AdSdk.isSdkInit() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        var finished = false
        var closeCode: Int? = null

        AdLoaders.startInterstitialAd(activity) { finished = true }
        AdLoaders.startFeedAd(activity, container)
        AdLoaders.startRewardAd(activity, onReward = {}, onClose = { closeCode = it })
        // The feed start has no callback; its result is the empty container checked below.
        bed.await("every start answered") { finished && closeCode != null }

        assertTrue(AdSdk.isBlack())
        assertEquals(-1, closeCode)
        assertEquals(0, container.childCount)
        val asked = listOf("randomAdInsert", "randomAdFeed", "randomAdVideo").flatMap { bed.calls("/app/ad/$it") }
        // Compared with an empty list so a failure prints the stray calls.
        assertEquals(emptyList<JsonObject>(), asked + bed.calls("/v3/report/reportLoadData"))
    }
}
