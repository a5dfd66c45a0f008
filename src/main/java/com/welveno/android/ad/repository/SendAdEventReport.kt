/*
 * Reports one ad event through the ad repository. It logs all parameters before the call and logs
 * the outcome after it. A Result.Error is only logged, so the function returns normally either way
 * and the caller gets no result.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.utils.AdLog

/**
 * 广告事件上报
 * @param eventType AdEventType 事件类型
 * @param requestId String 请求ID
 * @param platformId String 广告平台ID
 * @param adPosition AdPositionType 广告位类型
 * @param cpm Int CPM价值
 * @param errorCode String 错误代码
 */
suspend fun sendAdEventReport(
    eventType: ReportHelper.AdEventType,
    requestId: String,
    platformId: String,
    adPosition: ReportHelper.AdPositionType,
    cpm: Int,
    errorCode: String,
) {
    AdLog.d("CJAdSdk.AdReport",
        "广告事件[${eventType.eventTypeName}]上报开始，参数：\n requestId: $requestId, platform $platformId, adPosition ${adPosition.posName}, cpm $cpm , errorCode $errorCode")
    // The repository takes requestId first and eventType second, which differs from this
    // function's own parameter order, so keep the arguments aligned when editing either signature.
    when (val result = Repositories.adRepository.reportAdEvent(
        requestId,
        eventType,
        platformId,
        adPosition,
        cpm,
        errorCode
    )) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport",
                "广告事件[${eventType.eventTypeName}]上报成功！参数：" + " \n requestId: $requestId, platform $platformId, adPosition ${adPosition.posName}, cpm $cpm , errorCode $errorCode")
        }
        is Result.Error -> {
            // The failure line logs only the server error code and message; the request parameters
            // appear only in the earlier start line.
            AdLog.e("CJAdSdk.AdReport",
                "广告事件[${eventType.eventTypeName}]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
