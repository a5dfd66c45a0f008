/*
 * Requests a reward video through TTAdSdk and suspends until the SDK listener gives a result. Each
 * load gets a fresh UUID request id, which is used in logs, in reports and in the returned
 * RewardAd. The coroutine resumes only from onError or from onRewardVideoCached(ad);
 * onRewardVideoAdLoad only logs, so success waits until the video is cached. The slot is rebuilt
 * on each access from the configured reward ad id, in vertical orientation, with sound at full
 * volume.
 */
package com.welveno.android.ad.core.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.utils.AdLog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RewardAdLoader : AdLoader {

  override suspend fun load(activity: Activity): AdLoadState {
    // A new id is made on each call, so retries are reported as separate requests.
    val mRequestId = UUID.randomUUID().toString()

    AdLog.d("CJAdSdk.AdLoad.Reward", "start to load reward ad, requestId $mRequestId.")

    AdLoaders.toast(activity, "加载中，请稍后~")

    // Resuming this continuation more than once throws IllegalStateException, so each listener
    // path below resumes exactly once and then returns.
    return suspendCoroutine { continuation ->
      val adNative = TTAdSdk.getAdManager().createAdNative(activity)
      adNative.loadRewardVideoAd(
        adSlotRewardVideo,
        object : TTAdNative.RewardVideoAdListener {
          override fun onError(code: Int, message: String) {
            AdLog.e(
              "CJAdSdk.AdLoad.Reward",
              "reward ad load failed, requestId $mRequestId , " + "code $code, message $message.",
            )
            AdLoaders.toast(activity, "广告加载失败，请重试~")

            ReportHelper.reportAdEvent(
              mRequestId,
              ReportHelper.AdEventType.AdError,
              position = ReportHelper.AdPositionType.RewardVideo,
              errorCode = code.toString(),
            )

            // Load failures map to code -6 with the SDK message, after the toast and the AdError
            // report.
            continuation.resume(AdLoadState.Error(-6, message))
          }

          override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            AdLog.d("CJAdSdk.AdLoad.Reward", "reward ad load success, requestId $mRequestId.")
          }

          // The no-argument overload does nothing; completion depends on the overload that
          // receives the ad.
          override fun onRewardVideoCached() {}

          override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            if (ad == null) {
              AdLoaders.toast(activity, "广告加载失败，请重试~")
              AdLog.e("CJAdSdk.AdLoad.Reward", "reward video cached, requestId $mRequestId , but ad is null.")
              continuation.resume(AdLoadState.Error(-6, "reward ad is null."))
              return
            }
            AdLog.d("CJAdSdk.AdLoad.Reward", "reward video cached, requestId $mRequestId.")

            // The AdLoaded report is sent only when the mediation manager and its best eCPM are
            // both present; a missing sdkName is sent as an empty string.
            ad.mediationManager?.bestEcpm?.let {
              ReportHelper.reportAdEvent(
                mRequestId,
                ReportHelper.AdEventType.AdLoaded,
                it.sdkName ?: "",
                ReportHelper.AdPositionType.RewardVideo,
                ReportHelper.toCpmInt(it.ecpm),
              )
            }

            continuation.resume(AdLoadState.Success(RewardAd(ad, mRequestId)))
          }
        },
      )
    }
  }

  companion object {

    val adSlotRewardVideo: AdSlot
      get() =
        AdSlot.Builder()
          .setCodeId(AdSdk.adConfig.adParamsProvider.getRewardAdId())
          .setOrientation(TTAdConstant.VERTICAL)
          .setMediationAdSlot(
            MediationAdSlot.Builder()
              .setMuted(false) // true为静音播放，false播放有声音
              .setVolume(1f)
              .setBidNotify(true)
              .build()
          )
          .build()
  }
}
