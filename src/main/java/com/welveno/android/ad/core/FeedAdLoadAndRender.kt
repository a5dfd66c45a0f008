/*
 * Loads one ad through the given loader; on success it reports the ad to the caller, then hands it
 * to the renderer with the render callback. A load error only triggers the finish callback, and
 * any other state is ignored.
 */
package com.welveno.android.ad.core

import android.app.Activity
import com.welveno.android.ad.core.feed.FeedAd

internal suspend fun loadAndRenderFeedAd(
    loader: AdLoader,
    activity: Activity,
    onAdLoaded: (Ad) -> Unit,
    renderer: AdRenderer,
    renderCallback: AdRenderCallback,
    onAdFinished: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdLoadState.Success -> {
            // Throws ClassCastException if the loader returns an ad that is not a feed ad.
            val ad = result.ad as FeedAd
            onAdLoaded(ad)
            renderer.render(ad, renderCallback)
        }

        is AdLoadState.Error -> {
            // The error code is unused; the caller only learns the ad finished.
            onAdFinished()
        }

        else -> {
            // no-op
        }
    }
}
