/*
 * Sends the next-day retention report and only logs the outcome; a Result.Error is not retried or
 * rethrown, so the caller cannot tell whether it succeeded.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.utils.AdLog

/**
 * 次留上报
 */
suspend fun sendReactiveReport() {
    when (val result = Repositories.adRepository.reportReactive()) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport", "次留上报成功。")
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "次留上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
