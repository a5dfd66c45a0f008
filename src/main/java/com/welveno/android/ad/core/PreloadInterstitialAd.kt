/*
 * Loads one interstitial ahead of showing it; on success the ad is added to the shared ad pool for
 * later use. Either outcome is logged, and failures are otherwise dropped.
 */
package com.welveno.android.ad.core

import android.app.Activity
import com.welveno.android.ad.core.interstitial.InterstitialAdLoader
import com.welveno.android.ad.utils.AdLog

internal suspend fun preloadInterstitialAd(activity: Activity) {
    val loader = InterstitialAdLoader(false)
    val preloadResult = loader.load(activity)
    if (preloadResult is AdLoadState.Success) {
        AdLoaders.adPool.add(preloadResult.ad)
        AdLog.d("CJAdSdk.AdLoad", "preload InterstitialAd success.")
    } else {
        AdLog.d("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
    }
}
