/*
 * Loads a random locally served reward video as an Ad. It first checks the network, then asks
 * AdLoopPlayCache whether a local reward may load now, then calls the ad repository. It maps the
 * repository Result to an AdLoadState, wrapping the VideoBean in LocalRewardAd on success.
 */
package com.welveno.android.ad.core.reward

import android.app.Activity
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdLoader
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.Repositories
import com.welveno.android.ad.repository.localcache.AdLoopPlayCache
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.NetworkUtils

class LocalRewardAdLoader : AdLoader {

  override suspend fun load(activity: Activity): AdLoadState {

    // When offline, it shows a toast and returns code -99 before any cache or repository work.
    if (!NetworkUtils.isNetworkConnected()) {
      AdLoaders.toast(activity, "当前网络状态不佳")
      return AdLoadState.Error(-99, "当前网络状态不佳")
    }

    // A refusal here returns code 200 with no toast.
    if (!AdLoopPlayCache.canLoadLocalReward()) {
      AdLog.d("CJAdSdk.AdLoad.Feed", "local reward video can not load this time. skip.")
      return AdLoadState.Error(
        200,
        "local reward ad can not load this time. skip."
      )
    }
    AdLog.d("CJAdSdk.AdLoad.Feed", "start to local random reward video.")
    val result = Repositories.adRepository.loadRandomVideo()
    return when (result) {
      is Result.Error -> {
        AdLoadState.Error(-5, result.error.errorMessage)
      }

      is Result.Success -> {
        AdLog.d("CJAdSdk.AdLoad.Feed", "local random reward video load success.")
        AdLoadState.Success(LocalRewardAd(result.data))
      }

      else -> {
        // Only Error and Success are handled; any other Result subtype throws instead of returning
        // a state.
        throw IllegalStateException("should not reached.")
      }
    }
  }
}
