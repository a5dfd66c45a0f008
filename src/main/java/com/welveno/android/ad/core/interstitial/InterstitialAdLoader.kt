/*
 * Loads a full-screen video ad for either the full-screen or the interstitial slot, as chosen by
 * the fullAd flag. The listener callbacks are turned into one suspended result. load creates a
 * request id and a log tag, then asks the SDK to load with the slot built in the companion. It
 * resumes with an Error from onError, or with a Success wrapping an InterstitialAd once the video
 * is cached. Each outcome is also reported under the same request id and the position that matches
 * fullAd.
 */
package com.welveno.android.ad.core.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.utils.AdLog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 加载穿山甲插屏
 */
internal class InterstitialAdLoader(private val fullAd: Boolean) : AdLoader {
    companion object {
        /**
         * The code id comes from the configured params provider: the full-screen id when fullAd is
         * true, otherwise the interstitial id. The ad is requested in vertical orientation,
         * unmuted at full volume, with bid notification on.
         */
        fun getAdSlotInterstitial(fullAd: Boolean): AdSlot {
            return AdSlot.Builder()
                .setCodeId(
                    if (fullAd) {
                        AdSdk.adConfig.adParamsProvider.getFullAdId()
                    } else {
                        AdSdk.adConfig.adParamsProvider.getInterstitialAdId()
                    }
                )
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false)
                        .setVolume(1.0f)
                        .setBidNotify(true)
                        .build()
                )
                .build()
        }
    }

    override suspend fun load(activity: Activity): AdLoadState {
        // suspendCoroutine bridges the listener: the caller stays suspended until one of the
        // callbacks below resumes it, so load returns only after the SDK calls back.
        return suspendCoroutine { coroutine ->
            val requestId = UUID.randomUUID().toString()
            val logTag = if (fullAd) "CJAdSdk.AdLoad.Full" else "CJAdSdk.AdLoad.Insert"
            AdLog.d(logTag, "start to load interstitialAd , requestId $requestId.")

            // A new native loader is created from the passed activity on every call.
            val nativeAd = TTAdSdk.getAdManager().createAdNative(activity)
            nativeAd.loadFullScreenVideoAd(
                getAdSlotInterstitial(fullAd),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        AdLog.e(
                            logTag,
                            "interstitialAd load failed, requestId $requestId, code $code, message $message"
                        )
                        // The report carries the SDK's own error code as a string, while the
                        // caller gets the fixed code -6 with the SDK message.
                        ReportHelper.reportAdEvent(
                            requestId,
                            ReportHelper.AdEventType.AdError,
                            position = if (fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                            errorCode = code.toString()
                        )
                        coroutine.resume(AdLoadState.Error(-6, message))
                    }

                    // Loading alone does not resume the caller; only the cached callback below
                    // does, so success waits until the video is cached.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                        AdLog.d(logTag, "interstitialAd onFullScreenVideoAdLoad, requestId $requestId")
                    }

                    override fun onFullScreenVideoCached() {

                    }

                    // This is the success point. The best-ecpm entry is reported with its network
                    // name, or an empty string when that is null, and its converted cpm. When
                    // there is no manager or no entry, the report is skipped but resume still
                    // runs.
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                        AdLog.d(logTag, "interstitialAd onFullScreenVideoCached, load success. requestId $requestId")
                        ad.mediationManager?.bestEcpm?.let {
                            ReportHelper.reportAdEvent(
                                requestId,
                                ReportHelper.AdEventType.AdLoaded,
                                sdkName = it.sdkName ?: "",
                                position = if (fullAd) ReportHelper.AdPositionType.Full else ReportHelper.AdPositionType.Interstitial,
                                cpm = ReportHelper.toCpmInt(it.ecpm)
                            )
                        }

                        // The wrapper keeps fullAd so the renderer can report the same position.
                        coroutine.resume(AdLoadState.Success(InterstitialAd(ad, fullAd, requestId)))
                    }
                }
            )
        }

    }
}
