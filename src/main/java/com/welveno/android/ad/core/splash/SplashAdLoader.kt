/*
 * Requests a splash ad from the ad SDK sized to the container and suspends until the SDK reports a
 * final result, which is mapped to an AdLoadState. Each load gets a fresh UUID request id that
 * tags its logs, its reports and the returned SplashAd. The size is read inside a posted runnable,
 * after the container has had a chance to lay out, and is passed to createAdSlot. Load and render
 * failures become errors with code -6, while a render success becomes Success unless
 * AdSdk.isBlack() is true.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.DisplayHelper
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SplashAdLoader(
    private val isColdLaunch: Boolean,
    private val adContainer: ViewGroup,
) : AdLoader {
    /**
     * The coroutine resumes from the load-fail, render-fail and render-success callbacks, once per
     * load.
     */
    override suspend fun load(activity: Activity): AdLoadState = suspendCoroutine {
        val reqId = UUID.randomUUID().toString()

        AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAd start to load requestId $reqId")

        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Posting defers the size read until after the container's pending layout, when width and
        // height are usually set; a view that never lays out can still report 0.
        adContainer.post {
            var width = adContainer.width
            var height = adContainer.height
            // 对开屏广告异常尺寸做兼容。
            if (width == 0) {
                width = DisplayHelper.getScreenWidth(activity)
            }
            if (height == 0) {
                height = DisplayHelper.getScreenHeight(activity)
                height += DisplayHelper.getStatusBarHeight(activity)
            }

            val adSlot = createAdSlot(width, height)
            adNative.loadSplashAd(
                adSlot,
                object : TTAdNative.CSJSplashAdListener {
                    // Only logs; no result is produced until rendering finishes.
                    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
                        AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAd load success, requestId $reqId")
                    }

                    override fun onSplashLoadFail(error: CSJAdError) {
                        AdLog.e("CJAdSdk.AdLoad.Splash", "SplashAd load failed , requestId $reqId, code ${error.code}, message, ${error.msg}")
                        // The SDK error code is sent as the report's error code, and the position type
                        // tells a cold launch apart from a re-launch.
                        ReportHelper.reportAdEvent(reqId, ReportHelper.AdEventType.AdError,
                            position = if (isColdLaunch) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash,
                            errorCode = error.code.toString())
                        // The failure paths here all use code -6, and this one passes the SDK
                        // message through.
                        it.resume(
                            AdLoadState.Error(
                                -6,
                                error.msg
                            )
                        )
                    }

                    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                        // Checked only after rendering; a hit returns an error and skips both the
                        // loaded report and the SplashAd wrapper.
                        if (AdSdk.isBlack()) {
                            AdLog.e("CJAdSdk.AdLoad.Splash", "SplashAd in black list , requestId $reqId")
                            it.resume(
                                AdLoadState.Error(
                                    -6,
                                    "黑名单命中"
                                )
                            )
                            return
                        }
                        AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAd load success.")

                        // With no mediation manager or best eCPM, the loaded event is not
                        // reported, but the load still succeeds.
                        csjSplashAd.mediationManager?.bestEcpm?.let { ecpmInfo ->
                            ReportHelper.reportAdEvent(reqId, ReportHelper.AdEventType.AdLoaded,
                                sdkName = ecpmInfo.sdkName ?: "",
                                position = if (isColdLaunch) ReportHelper.AdPositionType.Splash else ReportHelper.AdPositionType.ReSplash,
                                cpm = ReportHelper.toCpmInt(ecpmInfo.ecpm))
                        }

                        it.resume(
                            AdLoadState.Success(
                                SplashAd(
                                    csjSplashAd,
                                    reqId,
                                    isColdLaunch
                                )
                            )
                        )
                    }

                    // Resumes with an error but, unlike a load failure, reports no error event.
                    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, error: CSJAdError) {
                        AdLog.e("CJAdSdk.AdLoad", "SplashAd render failed , requestId $reqId, code ${error.code}, message, ${error.msg}")
                        it.resume(AdLoadState.Error(-6, error.msg))
                    }
                },
                3500
            )
        }
    }

    companion object {
        /**
         * The express size goes through DisplayHelper.pxToDp while the image size takes raw
         * pixels, and the code id comes from the configured splash ad id in AdSdk.adConfig.
         */
        fun createAdSlot(width: Int, height: Int): AdSlot {
            val adSlot = AdSlot.Builder()
                .setCodeId(AdSdk.adConfig.adParamsProvider.splashAdId)
                .setExpressViewAcceptedSize(
                    DisplayHelper.pxToDp(width).toFloat(),
                    DisplayHelper.pxToDp(height).toFloat()
                )
                .setImageAcceptedSize(width, height)
                .setMediationAdSlot(
                    MediationAdSlot
                        .Builder()
                        .setSplashShakeButton(true) // 开启摇一摇
                        .setSplashPreLoad(false) // 不开启预加载
                        .setMuted(false) // 不静音
                        .setVolume(1.0f)
                        .setBidNotify(true)
                        .build()
                )
                .build()

            return adSlot
        }
    }
}
