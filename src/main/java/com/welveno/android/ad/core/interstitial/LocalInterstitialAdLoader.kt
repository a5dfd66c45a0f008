/*
 * Loads a locally stored interstitial ad when the loop-play cache allows it, and maps the
 * repository result to an AdLoadState. A success wraps the bean in a LocalInterstitialAd. A
 * repository error returns code -5 with the repository's message, and a refused turn returns code
 * 200.
 */
package com.welveno.android.ad.core.interstitial

import android.app.Activity
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.Repositories
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.utils.AdLog

/**
 * 加载本地插屏广告
 */
internal class LocalInterstitialAdLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadState {
        // The cache check runs first, so a refused turn never calls the repository.
        if (AdLoopPlayCache.canLoadLocalInsert()) {
            AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random insert ad.")
            val ret = Repositories.adRepository.loadRandomInsert()
            // Only Success and Error are handled; any other Result subtype throws
            // IllegalStateException.
            return when (ret) {
                is Result.Success -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local random insert ad load success."
                    )
                    AdLoadState.Success(LocalInterstitialAd(ret.data))
                }

                is Result.Error -> {
                    AdLog.d(
                        "CJAdSdk.AdLoad.Feed",
                        "local random random insert ad load failed, code ${ret.error.errorCode}, message ${ret.error.errorMessage}"
                    )
                    AdLoadState.Error(
                        code = -5,
                        message = ret.error.errorMessage
                    )
                }

                else -> throw IllegalStateException("should not reached.")
            }
        } else {
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "local insert ad can not load this time. skip."
            )

            // A skipped turn is still returned as an Error, told apart from a failed load only by
            // its code.
            return AdLoadState.Error(
                200,
                "local insert ad can not load this time. skip."
            )
        }
    }
}
