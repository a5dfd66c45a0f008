/*
 * Shows a loaded reward video ad and turns the SDK's listener events into outcome calls on a
 * RewardAdRenderCallback. render checks that the mediation manager is ready, registers a listener
 * and then shows the video; if the ad is not ready, it shows a toast and reports onInvalid(-1)
 * instead. On show, the listener reports eCPM and a show event, adds an optional custom float view
 * to the top activity's content frame, and calls onAdShow. On close, it removes that view and
 * reports the outcome from two local flags. Attach and remove find the float view by the same
 * fixed resource id.
 */
package com.welveno.android.ad.core.reward

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdRenderer
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.R
import com.welveno.android.ad.core.RewardAdRenderCallback
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.repository.ReportHelper.AdEventType
import com.welveno.android.ad.repository.ReportHelper.AdPositionType
import com.welveno.android.ad.utils.AdLog

/**
 * The activity shows the video and the toast and inflates the float view; each render call gets
 * its own flags.
 */
internal class RewardAdRenderer(private val activity: Activity) : AdRenderer {

    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        // These casts throw if given any other Ad or callback type, so this renderer must be
        // paired with RewardAd and RewardAdRenderCallback.
        ad as RewardAd
        renderCallback as RewardAdRenderCallback
        val nativeAd = ad.nativeAd
        // The listener is set before showRewardVideoAd is called, so events from that show reach
        // it.
        if (nativeAd.mediationManager.isReady) {
            // Set once a valid reward arrives; decides the outcome reported on close.
            var rewardVerified = false
            // Set once a video error has reported the outcome; close then reports no second one.
            var videoFailed = false
            nativeAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onAdShow")
                    nativeAd.mediationManager?.let {
                        // Reporting runs only when showEcpm is present; one converted value feeds
                        // both the cpm report and the show event.
                        it.showEcpm?.let { ecpm ->
                            val ecpmInt = ReportHelper.toCpmInt(ecpm.ecpm)
                            ReportHelper.reportCpm(
                                    ecpm.sdkName ?: "",
                                    AdPositionType.RewardVideo,
                                    ecpmInt
                            )
                            ReportHelper.reportAdEvent(
                                    ad.requestId,
                                    AdEventType.AdShowed,
                                    ecpm.sdkName ?: "",
                                    AdPositionType.RewardVideo,
                                    ecpmInt
                            )
                        }
                    }
                    // Nothing is added when there is no top activity or no configured float view.
                    attachCustomFloatView()
                    renderCallback.onAdShow(ad, 0, 0)
                }

                override fun onAdVideoBarClick() {
                }

                override fun onAdClose() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onAdClose ， rewardVerified $rewardVerified")
                    removeCustomFloatView()
                    // Outcomes: a valid reward gives onReward; otherwise onInvalid(0), unless a
                    // video error already reported -2. For example, a user who closes early with
                    // no reward gets onInvalid(0).
                    if (rewardVerified) {
                        renderCallback.onReward()
                    } else if (!videoFailed) {
                        renderCallback.onInvalid(0)
                    }
                }

                override fun onVideoComplete() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onVideoComplete")
                }

                // A video error reports the show's outcome, onInvalid(-2); a later close adds none.
                override fun onVideoError() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onVideoError")
                    AdLoaders.toast(activity, "广告加载失败，请重试~")
                    videoFailed = true
                    renderCallback.onInvalid(-2)
                }

                // Left empty: the reward is decided only by onRewardArrived.
                override fun onRewardVerify(
                        verified: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?
                ) {
                }

                override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?
                ) {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onRewardArrived $isRewardValid")
                    // An invalid arrival never clears an earlier valid one.
                    if (isRewardValid) {
                        rewardVerified = true
                    }
                }

                override fun onSkippedVideo() {
                    AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd onSkippedVideo")
                }

            })
            nativeAd.showRewardVideoAd(activity)
        } else {
            AdLoaders.toast(activity, "广告加载失败，请重试~")
            AdLog.d("CJAdSdk.AdLoad.Reward", "RewardAd is not ready to show, skip.")
            renderCallback.onInvalid(-1)
        }
    }

    /**
     * Inflates with the renderer's activity but adds the view to the top activity's content, which
     * is cast to FrameLayout. onViewCreated runs before the view is added.
     */
    fun attachCustomFloatView() {
        val topActivity = AdSdk.topActivity ?: return
        val customFloatView = AdSdk.adConfig.rewardCustomFloatView ?: return
        val inflater = LayoutInflater.from(activity)
        val layout = customFloatView.onCreateView(inflater).also { customFloatView.onViewCreated(it) }
        layout.id = R.id.id_reward_custom_float_view
        val contentView = topActivity.window.decorView.findViewById(android.R.id.content) as FrameLayout
        contentView.addView(layout)
    }

    /**
     * Looks up the view by id in the current top activity and returns without doing anything if it
     * is absent.
     */
    fun removeCustomFloatView() {
        val topActivity = AdSdk.topActivity ?: return
        val contentView = topActivity.window.decorView.findViewById(android.R.id.content) as FrameLayout
        val layout = contentView.findViewById<View?>(R.id.id_reward_custom_float_view) ?: return
        contentView.removeView(layout)
    }

}
