/*
 * Sends the launch report with an optional oaid. On success it logs the ReportBehaviorCache
 * contents and reads lowSplashCpmFilter from that cache to decide whether to activate at once. On
 * failure it only logs, and no activation or retention report runs.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.localcache.ReportBehaviorCache
import com.welveno.android.ad.utils.AdLog

/**
 * 启动上报
 * @param oaid String
 */
suspend fun sendAppLaunchReport(oaid: String?) {
    when (val result = Repositories.adRepository.launchApp(oaid)) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport",
                "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")

            //lowSplashCpmFilter 为 0 时直接触发激活
            if (ReportBehaviorCache.lowSplashCpmFilter == 0) {
                ReportHelper.reportActive()
            }
            // Runs after every successful launch, whether or not activation fired just before.
            ReportHelper.reportReactive()
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "启动上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
