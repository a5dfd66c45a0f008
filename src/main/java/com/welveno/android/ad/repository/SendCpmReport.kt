/*
 * Adds one ad's CPM to the locally stored running total and then reports that single CPM. After a
 * successful report it may start delayed activation and the threshold report.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache
import com.welveno.android.ad.utils.AdLog

/**
 * 发送CPM上报
 * @param cpm
 * @param adPlatformId
 * @param adPosition
 */
suspend fun sendCpmReport(cpm: Int, adPlatformId: String, adPosition: ReportHelper.AdPositionType) {
    // The total grows before the request and is not rolled back on failure, so a failed report
    // still counts toward the threshold; for example, reports of 30 and then 50 leave a total of
    // 80.
    AdLocalCache.totalCpm += cpm
    AdLog.d("CJAdSdk.AdReport",
        "CPM 开始上报。 参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}")
    when (val result = Repositories.adRepository.reportCpm(adPlatformId, cpm, adPosition)) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport",
                "CPM上报成功！ 参数: platform $adPlatformId, adPositionName ${adPosition.posName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}")

            //延迟激活方案
            if (ReportBehaviorCache.activatePlan == 2) {
                AdLog.d("CJAdSdk.AdReport", "延迟激活方案触发，开始延迟激活。")
                ReportHelper.reportActive()
            }

            //在累计CPM上报成功的时候 也继续检查是否需要触发达标上报
            if (!AdLocalCache.accessCpmReported && ReportBehaviorCache.cpmComplete > 0 && AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete) {
                ReportHelper.reportCpmAccess()
            }
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "CPM上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
