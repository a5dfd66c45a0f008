/*
 * Sends the activation report through the shared ad repository and only logs the outcome; a
 * Result.Error is logged with its code and message, not retried or passed back to the caller.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.utils.AdLog

/**
 * 激活上报
 */
suspend fun sendActiveReport() {
    when (val result = Repositories.adRepository.reportActive()) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport", "激活上报成功。")
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "激活上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
