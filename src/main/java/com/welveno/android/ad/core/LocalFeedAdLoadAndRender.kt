/*
 * Loads one local feed ad; on success it reports the ad, then renders it with the given callback.
 * A load error only calls the finish callback, and other states are ignored.
 */
package com.welveno.android.ad.core

import android.app.Activity
import com.welveno.android.ad.core.feed.LocalFeedAd

internal suspend fun loadAndRenderLocalFeedAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException if the loaded ad is not a local feed ad.
            val ad = result.ad as LocalFeedAd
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
