/*
 * Shows a loaded FeedAd in a container by driving the SDK's template render flow. First it
 * registers a dislike callback, which clears the container and destroys the ad. It also registers
 * a render listener, which places the ad view on success and forwards fail, show and click events
 * to the AdRenderCallback. Only then is render() called. Ads that are not template ads fail at
 * once, and a companion-level set of request ids limits cpm and show reports to one per request.
 */
package com.welveno.android.ad.core.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.DisplayHelper

class FeedAdRenderer(
    private val activity: Activity,
    private val adContainer: ViewGroup,
) : AdRenderer {

    companion object {
        /**
         * Kept in the companion, so the deduplication covers every renderer instance; an entry is
         * removed only on dislike.
         */
        private val reportedRequestIdSet = HashSet<String>()
    }

    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        // The cast throws ClassCastException for any other Ad type, such as LocalFeedAd.
        render(ad as FeedAd, renderCallback)
    }

    fun render(ad: FeedAd, renderCallback: AdRenderCallback) {
        val ttad = ad.nativeAd
        if (ttad.mediationManager.isExpress) {
            //模板渲染
            ttad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {
                }

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd on dislike clicked ")
                    adContainer.removeAllViews()
                    // Forgetting the id keeps the set from holding ids of ads that have been
                    // disposed.
                    reportedRequestIdSet.remove(ad.requestId)
                    ad.destroy()
                    renderCallback.onAdClosed(ad)
                }

                override fun onCancel() {
                }

            })
            ttad.setExpressRenderListener(object : MediationExpressRenderListener {
                override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                    // Uses the ad's own view rather than the callback's view argument. The view is
                    // detached from any old parent and the container is emptied first, because a
                    // view can have only one parent.
                    val adView = ad.adView
                    if (adView == null) {
                        AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess, but adView is null")
                    } else {
                        val expressViewParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        DisplayHelper.removeFromParent(adView)
                        adContainer.removeAllViews()
                        adContainer.addView(adView, expressViewParams)
                        AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd onRenderSuccess. ")
                    }
                }

                override fun onRenderFail(view: View?, msg: String, code: Int) {
                    AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd onRenderFail code $code, message $msg`")
                    renderCallback.onAdShowFail(code, msg)
                }

                override fun onAdShow() {
                    if (!reportedRequestIdSet.contains(ad.requestId)) {
                        ad.nativeAd.mediationManager?.showEcpm?.let { ecpm ->
                            ReportHelper.reportCpm(
                                ecpm.sdkName ?: "", position = ReportHelper.AdPositionType.Feed, cpm = ReportHelper.toCpmInt(ecpm.ecpm)
                            )
                            ReportHelper.reportAdEvent(
                                ad.requestId,
                                ReportHelper.AdEventType.AdShowed,
                                ecpm.sdkName ?: "",
                                ReportHelper.AdPositionType.Feed,
                                cpm = ReportHelper.toCpmInt(ecpm.ecpm)
                            )
                            // The id is marked only inside the let, so if showEcpm is null,
                            // nothing is reported and a later onAdShow tries again.
                            reportedRequestIdSet.add(ad.requestId)
                        }
                    }
                    // Posted so the container's size is read after pending layout work rather than
                    // in the middle of the show callback.
                    adContainer.post { renderCallback.onAdShow(ad, adContainer.width, adContainer.height) }
                }

                override fun onAdClick() {
                    renderCallback.onAdClicked(ad)
                }
            })
            //调用render开始渲染广告
            ttad.render()
        } else {
            // Self-rendered feed ads are not supported; they report code -1 without rendering.
            renderCallback.onAdShowFail(-1, "自渲染暂不支持")
        }
    }
}
