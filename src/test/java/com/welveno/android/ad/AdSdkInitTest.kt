/*
 * Checks how AdSdk.init starts against the AdTestBed backend: the fetched switch and loop-play
 * configs, the privacy gate for compliant installs, and the network and top-activity state that
 * AdSdk and NetworkUtils keep.
 */
package com.welveno.android.ad

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.utils.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdSdkInitTest {
    private val bed = AdTestBed()

    @After
    fun tearDown() = bed.stop()

    @Test
    fun initFetchesAndCachesTheAdSwitchAndLoopPlayConfigThenStartsTheSdk() {
        bed.ad.getAsJsonObject("adSwitch").apply {
            // isCompliant "0" lets init go on although privacy was not agreed at start.
            addProperty("isCompliant", "0")
            addProperty("businessId", "20001")
        }
        bed.ad.getAsJsonObject("loopPlay").addProperty("feedLoopPlay", "110")
        bed.start(privacyAgreed = false)

        bed.await("the SDK started") { AdSdk.isSdkInit() }
        // single: init asks for the switch config exactly once.
        val request = bed.calls("/ad/getAdSwitchV4").single()
        assertTrue(request["cpuName"].asString.isNotEmpty())
        assertEquals("0", request["isRooted"].asString)
        assertEquals("20001", AdConfigCache.businessId)
        assertFalse(AdSdk.isBlack())
        // The loop-play config is fetched once as well.
        assertEquals(1, bed.calls("/app/ad/getShuquAdPlayConfig").size)
        assertEquals("110", AdLoopPlayCache.feedLoopPlay)
        assertEquals("101001", AdLoopPlayCache.insertLoopPlay)
        // The SDK itself is ready too, not only AdSdk's flag.
        assertTrue(TTAdSdk.isSdkReady())
    }

    @Test
    fun aCompliantInstallStartsTheSdkOnlyOncePrivacyIsAgreed() {
        // The backend's default data marks the install compliant, as asserted below.
        bed.start(privacyAgreed = false)

        bed.await("init blocked") { AdSdk.adInitState.value == AdSdk.AdInitState.BlockedByPrivacyDialog }
        assertTrue(AdConfigCache.isCompliant)
        assertFalse(AdSdk.isSdkInit())

        // No second init call: the change of the stored flag alone is expected to let the waiting
        // init go on.
        AdLocalCache.isPrivacyAgree = true
        bed.await("the SDK started") { AdSdk.isSdkInit() }
    }

    @Test
    fun theNetworkCountsAsUpWhileAnyOfItsNetworksIsUp() {
        // Two networks with their own ids, so losing one leaves the other up.
        val wifi = ShadowNetwork.newInstance(1)
        val cellular = ShadowNetwork.newInstance(2)
        NetworkUtils.onAvailable(wifi)
        NetworkUtils.onAvailable(cellular)

        NetworkUtils.onLost(wifi)
        // Still connected, since cellular was never lost.
        assertTrue(NetworkUtils.isNetworkConnected())
    }

    /** The reward overlay and the hot splash go over AdSdk.topActivity. */
    @Test
    fun theTopScreenStaysKnownWhenTheScreenBelowItCloses() {
        bed.start()
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        // Destroying the screen below must not clear the top one, which main became by starting
        // last.
        launcher.pause().stop().destroy()

        assertSame(main.get(), AdSdk.topActivity)
    }
}
