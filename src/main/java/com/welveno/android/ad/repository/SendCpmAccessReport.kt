/*
 * Sends the threshold-reached (accessCpm) report that sendCpmReport triggers from its cumulative
 * CPM check. It logs a start line, then either success or the error code and message, and does not
 * pass a Result.Error back.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.utils.AdLog

/**
 * 达标
 * 跟CPM上报直接绑定的
 */
suspend fun sendCpmAccessReport() {
    AdLog.d("CJAdSdk.AdReport", "关键行为[accessCpm]触发，开始关键行为上报。")
    when (val result = Repositories.adRepository.reportAccessCpm()) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport", "关键行为[accessCpm] 上报成功。")
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "关键行为[accessCpm]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
