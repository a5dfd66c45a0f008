/*
 * Shows a loaded InterstitialAd over the given activity and forwards its show and close events to
 * the render callback. When the mediation manager is ready, a listener is attached before the show
 * call so those events reach the callback. Otherwise the ad is treated as closed at once.
 */
package com.welveno.android.ad.core.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.repository.ReportHelper

internal class InterstitialAdRenderer(private val activity: Activity) : AdRenderer {
    /**
     * The cast is unchecked, so passing any other Ad type throws ClassCastException.
     */
    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        render(ad as InterstitialAd, renderCallback)
    }

    fun render(ad: InterstitialAd, renderCallback: AdRenderCallback) {
        val nativeAd = ad.nativeAd
        if (nativeAd.mediationManager.isReady) {
            nativeAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    // When a show-ecpm entry exists, it is reported twice under the matching
                    // position: once as a cpm record and once as a showed event.
                    nativeAd.mediationManager?.showEcpm?.let {
                        val cpm = ReportHelper.toCpmInt(it.ecpm)
                        val adPosition =
                            if (ad.fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial
                        ReportHelper.reportCpm(it.sdkName ?: "", adPosition, cpm)
                        ReportHelper.reportAdEvent(
                            ad.requestId, ReportHelper.AdEventType.AdShowed, sdkName = it.sdkName ?: "",
                            position = adPosition, cpm = cpm
                        )
                    }

                    // onAdShow fires whether or not ecpm data was available, and both numeric
                    // arguments are 0.
                    renderCallback.onAdShow(ad, 0, 0)
                }

                override fun onAdVideoBarClick() {

                }

                override fun onAdClose() {
                    renderCallback.onAdClosed(ad)
                }

                override fun onVideoComplete() {

                }

                override fun onSkippedVideo() {

                }

            })
            nativeAd.showFullScreenVideoAd(activity)
        } else {
            // When the ad is not ready, the callback gets a close without any show, so the caller
            // can move on.
            renderCallback.onAdClosed(ad)
        }
    }
}
