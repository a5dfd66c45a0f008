/*
 * Loads a feed ad from local storage. A gate on AdLoopPlayCache runs first, then a random feed is
 * requested from the shared ad repository, and its Result is mapped to an AdLoadState, with
 * success data wrapped in LocalFeedAd.
 */
package com.welveno.android.ad.core.feed

import android.app.Activity
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.Repositories
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.utils.AdLog

class LocalFeedAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadState {
        // When the cache gate refuses, no repository call is made and error code 200 is returned.
        if (!AdLoopPlayCache.canLoadLocalFeed()) {
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "local feed ad can not load this time. skip."
            )
            return AdLoadState.Error(200, "local feed ad can not load this time. skip.")
        }
        AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random feed.")

        val repository = Repositories.adRepository

        // Only Success and Error are expected here; any other Result subtype throws
        // IllegalStateException.
        return when (val result = repository.loadRandomFeed()) {
            is Result.Success -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random feed load success.")
                AdLoadState.Success(LocalFeedAd(result.data))
            }
            is Result.Error -> {
                AdLog.d(
                    "CJAdSdk.AdLoad.Feed", "local random feed load " +
                            "failed," +
                            " code ${result.error.errorCode}," +
                            " message ${result.error.errorMessage}"
                )
                // Repository failures reach the caller as code -5; the repository's own error code
                // appears only in the log.
                AdLoadState.Error(-5, result.error.errorMessage)
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }
}
