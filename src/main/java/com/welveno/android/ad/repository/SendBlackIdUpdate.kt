/*
 * Asks the repository to refresh the blacklist state, then logs AdConfigCache.isBlack. The flag is
 * read after the call returns, so the log shows whatever value the update left. Errors are only
 * logged.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.utils.AdLog

/**
 * 黑名单更新
 */
suspend fun sendBlackIdUpdate() {
    when (val result = Repositories.adRepository.updateBlackId()) {
        is Result.Success -> {
            AdLog.d("CJAdSdk.Init", "更新黑名单成功，" + " isBlack ${AdConfigCache.isBlack}")
        }
        is Result.Error -> {
            AdLog.e("CJAdSdk.Init",
                "更新黑名单失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
        }
    }
}
