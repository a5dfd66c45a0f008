/*
 * Checks that behaviour reports follow the CPM thresholds in the backend's reportBehavior config:
 * five interstitials, each priced at 60, are shown one by one, and after each one the behaviour
 * reports sent so far are compared with the expected list.
 */
package com.welveno.android.ad

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.StandInAds
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdReportRulesTest {
    private val bed = AdTestBed()

    @After
    fun tearDown() = bed.stop()

    @Test
    fun activationAwaitsTheDelayedCpmAndAccessTheCompleteCpmEachReportedOnce() {
        bed.ad.getAsJsonObject("reportBehavior").apply {
            addProperty("activatePlan", 2)
            addProperty("delayActivateCpm", 100)
            addProperty("cpmComplete", 300)
            addProperty("lowSplashCpmFilter", 1)
        }
        bed.ad.getAsJsonObject("loopPlay").addProperty("insertLoopPlay", "0")
        StandInAds.ecpm = "60"
        // The oaid stored before init is expected in the launch report.
        bed.start { AdLocalCache.oaid = "oaid-1" }
        // cpmComplete at 300 shows the reportBehavior config has been stored.
        bed.await("the launch reported") { ReportBehaviorCache.cpmComplete == 300 && AdSdk.isSdkInit() }
        assertEquals("oaid-1", bed.calls("/v3/report/launch").single()["oaid"].asString)
        bed.await("device info and blacklist state sent") {
            bed.calls("/ad/saveDeviceInfo").size == 1 && bed.calls("/ad/oaidOrSerialIdBlack").size == 1
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val behaviours = { bed.calls("/v3/report/behavior").map { it["eventType"].asString } }

        // Each interstitial earns 60: activation (2) once 100 is reached, access (4) at 300.
        val expected = listOf(listOf(), listOf("2"), listOf("2"), listOf("2"), listOf("2", "4"))
        // Totals run 60, 120, 180, 240, 300: 120 is the first past 100, so "2" appears there and
        // is not sent again, and "4" joins at 300.
        expected.forEachIndexed { i, reports ->
            var finished = false
            AdLoaders.startInterstitialAd(activity) { finished = true }
            bed.await("interstitial ${i + 1}") { finished && bed.calls("/v3/report/reportCpm").size == i + 1 }
            // A behaviour report that must not appear cannot be awaited, so the looper is run a
            // while before comparing.
            bed.settle()
            assertEquals("after ${60 * (i + 1)}", reports, behaviours())
        }
        // The five prices add up to 300.
        assertEquals(300, AdLocalCache.totalCpm)
    }
}
