/*
 * Checks that coming back to the foreground after MainActivity was stopped opens the ad layer's
 * hot splash, which requests one splash ad from the backend and then closes. The test switches on
 * splashLoopPlay in the backend's ad data and starts the launcher and the main screen it opens. It
 * waits for the ad SDK and counts splash-ad calls. It then stops and restarts the main screen and
 * expects exactly one more call.
 */
package com.welveno.android.moneysavehelper.ui

import android.widget.TextView
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.splash.HotSplashAdLauncherActivity
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The ad layer's hot splash, in a class of its own: androidx keeps the process lifecycle in
 * statics, so it follows only the first App of a test JVM (each class has its own).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HotSplashTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    @Test
    fun comingBackFromTheBackgroundShowsAHotSplashThatReturnsToTheMainScreen() {
        // Set before App exists, so every ad request the app makes sees it.
        host.backend.data().getAsJsonObject("ad").getAsJsonObject("loopPlay").addProperty("splashLoopPlay", "1")
        host.app
        AdLocalCache.isPrivacyAgree = true
        val launcher = host.launch(host.launchIntent())
        val main = host.launch(host.await("the main screen") { host.started(MainActivity::class.java) })
        // The launcher is destroyed, so main is the only screen left and its stop below is what
        // the process lifecycle follows.
        launcher.pause().stop().destroy()
        host.await("the ad SDK started") { AdSdk.isSdkInit().takeIf { it } }
        repeat(10) { host.step() }
        // The cold start opens no hot splash, even after 10 more steps (1 s).
        assertEquals(null, host.started(HotSplashAdLauncherActivity::class.java))
        val splashAds = splashAdCalls()

        main.pause().stop()
        repeat(10) { host.step() } // the process counts as stopped 700 ms after its last screen
        main.start().resume()

        val splash = host.launch(host.await("the hot splash") { host.started(HotSplashAdLauncherActivity::class.java) })
        val skip = host.await("the local splash") { splash.get().findViewById<TextView>(R.id.tv_skip)?.takeIf { it.isShown } }
        assertEquals("跳过", skip.text.toString())
        // Exactly one more splash-ad request than before going to the background.
        assertEquals(splashAds + 1, splashAdCalls())
        host.await("the splash closed") { splash.get().isFinishing.takeIf { it } }
    }

    /**
     * Counts the backend's recorded ad calls whose path is the splash-ad one.
     */
    private fun splashAdCalls() = host.backend.data().getAsJsonObject("ad").getAsJsonArray("calls")
        .count { it.asJsonObject.get("path").asString == "/app/ad/randomAdSplash" }
}
