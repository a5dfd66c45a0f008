/*
 * Renders a splash ad into the container it is given. It casts the Ad to SplashAd and attaches a
 * listener that reports the shown eCPM and forwards show, click and close events to the render
 * callback. It then places the ad's view into the container, replacing whatever the container
 * held.
 */
package com.welveno.android.ad.core.splash

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.repository.ReportHelper.AdEventType
import com.welveno.android.ad.repository.ReportHelper.AdPositionType
import com.welveno.android.ad.utils.DisplayHelper

public class SplashRender(
    private val adContainer: ViewGroup,
) : AdRenderer {
    override fun render(
        ad: Ad,
        renderCallback: AdRenderCallback
    ) {
        // Any other Ad type throws ClassCastException here.
        ad as SplashAd

        // The listener is attached before the view check, so it stays set even when adView is null
        // and nothing is drawn.
        ad.splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {

            // Reporting runs only when the mediation manager and its showEcpm are non-null;
            // onAdShow is called either way.
            ad.splashAd.mediationManager?.showEcpm?.let { ecpmInfo ->
                val ecpm = ReportHelper.toCpmInt(ecpmInfo.ecpm)
                // coldLaunch true selects Splash, otherwise ReSplash; both reports use the same
                // position and cpm.
                val adPosition = if(ad.coldLaunch) AdPositionType.Splash else AdPositionType.ReSplash
                ReportHelper.reportCpm(
                    sdkName = ecpmInfo.sdkName ?: "",
                    position = adPosition,
                    cpm = ecpm,
                )

                ReportHelper.reportAdEvent(
                    requestId = ad.requestId,
                    eventType = AdEventType.AdShowed,
                    sdkName = ecpmInfo.sdkName ?: "",
                    position = adPosition,
                    cpm = ecpm
                )
            }

                // 广告被展示
                renderCallback.onAdShow(ad, 0, 0)
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                renderCallback.onAdClicked(ad)
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
                renderCallback.onAdClosed(ad)
            }

        })

        // 绘制广告View
        val adView = ad.adView ?: return

        // addView throws IllegalStateException for a view that still has a parent, so the view is
        // taken off any earlier parent first.
        DisplayHelper.removeFromParent(adView)

        // The container is emptied so only this ad view is left inside it.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }
}
