/*
 * Loads one interstitial ad; on success it reports the ad, then renders it with the given
 * callback. On error it calls the finish callback, and any other state does nothing.
 */
package com.welveno.android.ad.core

import android.app.Activity
import com.welveno.android.ad.core.interstitial.InterstitialAd

internal suspend fun loadAndRenderInterstitialAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException if the loaded ad is not an interstitial.
            val ad = result.ad as InterstitialAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }

        is AdLoadState.Error -> {
            onAdFinished()
        }

        else -> {
            // no-op
        }
    }
}
