/*
 * Robolectric tests of the web home activity, each started through start(). It zeroes every
 * loopPlay value in the backend's ad data, brings up the app, sets the two AdLocalCache flags and
 * launches MainWebViewActivity by intent. The tests find dialogs through dialogWith and wait for
 * the ad SDK before using an ad or the WebView's client. They read results from the cache flags,
 * the shown dialogs and the backend's recorded calls.
 */
package com.welveno.android.moneysavehelper.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.moneysavehelper.AppHost
import com.welveno.android.moneysavehelper.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The web home's main flow, opened by its manifest entry, with the ad SDK's ads only (the local
 * ads' turns are off).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebHomeTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    /**
     * Every key under loopPlay, however many there are, gets the string 0. The cache flags are
     * written only after host.app and before the activity is launched.
     */
    private fun start(privacyAgreed: Boolean, vipShown: Boolean): ActivityController<out Activity> {
        host.backend.data().getAsJsonObject("ad").getAsJsonObject("loopPlay").apply {
            keySet().forEach { addProperty(it, "0") }
        }
        host.app
        AdLocalCache.isPrivacyAgree = privacyAgreed
        AdLocalCache.vipDialogShowed = vipShown
        return host.launch(Intent(host.app, MainWebViewActivity::class.java))
    }

    private fun dialogWith(id: Int): Dialog =
        host.await("a dialog with its button") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * Walks the view tree depth-first. A TextView, including a subclass such as Button, gives its
     * own text. A group gives its children's texts in child order, and any other view gives
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun acceptingTheVipDialogPlaysARewardAdAndSetsTheFlag() {
        start(privacyAgreed = true, vipShown = false)
        val vip = dialogWith(R.id.btn_confirm)
        // The click is made only after the ad SDK reports started, so the reward ad is requested
        // while the SDK is up.
        host.await("the ad SDK started") { AdSdk.isSdkInit().takeIf { it } }

        vip.findViewById<View>(R.id.btn_confirm).performClick()

        host.await("the reward") { AdLocalCache.vipDialogShowed.takeIf { it } }
        assertFalse(vip.isShowing)
        assertTrue("领取成功" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The backend records every call, so the ad's show must appear as a reportCpm call whose
        // params carry adPosition 5.
        val shows = host.backend.data().getAsJsonObject("ad").getAsJsonArray("calls").map { it.asJsonObject }
            .filter { it.get("path").asString == "/v3/report/reportCpm" }
        assertTrue(shows.any { it.getAsJsonObject("params").get("adPosition").asString == "5" })
    }

    @Suppress("DEPRECATION")
    @Test
    fun theWebViewBlocksMixedContentAndLeavesAScriptItCannotFetchToTheWebView() {
        val web = start(privacyAgreed = true, vipShown = true).get().findViewById<WebView>(R.id.mainWebView)
        host.await("the ad SDK started") { AdSdk.isSdkInit().takeIf { it } }

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        val script = host.backend.address() + "js/Agreement.js"
        // The deprecated String-URL overload of shouldInterceptRequest is used, hence the
        // suppression. With the backend stopped the script cannot be fetched, and a null answer
        // leaves the load to the WebView itself.
        host.backend.stop()
        assertNull(shadowOf(web).webViewClient.shouldInterceptRequest(web, script))
    }

    @Test
    fun theFlowsPrivacyDialogStoresConsentThroughTheHelpers() {
        start(privacyAgreed = false, vipShown = true)
        val privacy = dialogWith(R.id.btn_agree)
        assertFalse(AdLocalCache.isPrivacyAgree)
        repeat(10) { host.step() }

        privacy.findViewById<View>(R.id.btn_agree).performClick()

        // Stored consent and the dialog's closing are awaited separately, so the test does not
        // assume that one happens in the same step as the other.
        host.await("consent stored") { AdLocalCache.isPrivacyAgree.takeIf { it } }
        host.await("the dialog closed") { (!privacy.isShowing).takeIf { it } }
    }
}
