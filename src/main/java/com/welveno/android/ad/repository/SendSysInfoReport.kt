/*
 * Sends the device information report through the ad repository and logs either success or the
 * error code and message; a Result.Error is not retried or passed back.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.utils.AdLog

/**
 * 设备信息上报
 */
suspend fun sendSysInfoReport() {
    when (val result = Repositories.adRepository.reportSysInfo()) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.AdReport", "设备信息上报成功。}")
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.AdReport",
                "设备信息上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
