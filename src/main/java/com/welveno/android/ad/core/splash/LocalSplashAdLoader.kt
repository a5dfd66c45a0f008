/*
 * Loads a random splash ad from the local repository when the loop-play cache allows it, and wraps
 * the data in a LocalSplashAd. The cache check runs first, so a refusal returns Error(200) without
 * touching the repository. A repository error maps to Error(-5) and keeps its message.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.AdRepository
import com.welveno.android.ad.repository.Repositories
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.utils.AdLog

class LocalSplashAdLoader() : AdLoader {

    override suspend fun load(activity: Activity): AdLoadState {
        if (!AdLoopPlayCache.canLoadLocalSplash()) {
            AdLog.d("CJAdSdk.AdLoad.Feed", "local splash ad can not load this time. skip.")
            return AdLoadState.Error(200, "local splash ad can not load this time. skip.")
        }
        AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random splash ad.")
        val repository: AdRepository = Repositories.adRepository
        // Result is expected to be only Success or Error; any other subtype throws
        // IllegalStateException.
        return when (val result = repository.loadRandomSplash()) {
            is Result.Success -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random splash ad load success.")
                AdLoadState.Success(LocalSplashAd(result.data))
            }
            is Result.Error -> {
                AdLog.d("CJAdSdk.AdLoad.Feed", "local random random splash ad load failed, code ${result.error.errorCode}, message ${result.error.errorMessage}")
                AdLoadState.Error(-5, result.error.errorMessage)
            }
            else -> throw IllegalStateException("should not reached.")
        }
    }

}
