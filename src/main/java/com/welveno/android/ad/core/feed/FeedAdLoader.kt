/*
 * Loads one feed ad through TTAdSdk and turns the listener callbacks into a suspending result.
 * Each load makes a fresh UUID request id and builds an AdSlot from the configured feed ad id and
 * the expected width. It resumes with AdLoadState.Error on failure or an empty list, and with
 * Success wrapping a FeedAd otherwise. The same request id goes into the logs, the ReportHelper
 * events and the FeedAd, so later show reports can be tied to this load.
 */
package com.welveno.android.ad.core.feed

import android.app.Activity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.DisplayHelper

import java.util.UUID

import kotlin.coroutines.suspendCoroutine

class FeedAdLoader(

    /**
     * 期望的广告宽度，单位像素
     */
    val expectedWidth: Int,
) : AdLoader {

    companion object {

        /**
         * 创建标准的信息流广告位
         */
        fun createFeedAdSlot(width: Int): AdSlot = AdSlot
            .Builder()
            .setCodeId(AdSdk.adConfig.adParamsProvider.feedAdId)
            //设置期望模板渲染广告的大小，即 （360，360），如果是不限定高度的话，高度设置为 0。单位 dp
            .setExpressViewAcceptedSize(DisplayHelper.pxToDp(width), 0f)
            //期望选择的原生广告的大小。注意：单位是像素，是为了获取更好的图片质量
            .setImageAcceptedSize(width, 0)
            .setAdCount(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).setVolume(1F).setBidNotify(true).build())
            .build()

    }

    override suspend fun load(activity: Activity): AdLoadState = suspendCoroutine { continuation ->
        val requestId = UUID.randomUUID().toString()
        AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd start to load , requestId $requestId")
        // A new native loader is created from the activity on every call.
        val feedAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        feedAdNative.loadFeedAd(createFeedAdSlot(expectedWidth), object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd load failed, requestId $requestId, code $code, message $message")
                ReportHelper.reportAdEvent(
                    requestId, ReportHelper.AdEventType.AdError, position = ReportHelper.AdPositionType.Feed,
                    errorCode = code.toString()
                )
                // Errors arrive as a successful Result that carries an Error state, so the
                // suspended caller gets a value instead of an exception.
                continuation.resumeWith(Result.success(AdLoadState.Error(-6, message)))
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // Only the first ad is used, since the slot asks for one; a null or empty list
                // goes to the error branch.
                val ad = ads?.firstOrNull()

                if (ad == null) {
                    AdLog.e("CJAdSdk.AdLoad.Feed", "FeedAd loaded, no ad found, requestId $requestId")
                    continuation.resumeWith(Result.success(AdLoadState.Error(-6, "ads is empty, no ad will display.")))
                } else {
                    AdLog.d("CJAdSdk.AdLoad.Feed", "FeedAd load success, requestId $requestId")
                    // The AdLoaded event is reported only when the mediation manager gives a best
                    // ecpm; without one, the load still succeeds, just with no report.
                    ad.mediationManager?.bestEcpm?.let {
                        ReportHelper.reportAdEvent(
                            requestId,
                            ReportHelper.AdEventType.AdLoaded,
                            it.sdkName ?: "",
                            ReportHelper.AdPositionType.Feed,
                            ReportHelper.toCpmInt(it.ecpm)
                        )
                    }
                    continuation.resumeWith(Result.success(AdLoadState.Success(FeedAd(ad, requestId))))

                }


            }
        })
    }

}
