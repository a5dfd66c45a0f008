/*
 * Shows a local interstitial by storing the ad and its callback in static fields of
 * LocalInsertAdActivity, then launching that activity with the ad bean.
 */
package com.welveno.android.ad.core.interstitial

import android.app.Activity
import com.welveno.android.ad.activity.LocalInsertAdActivity
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdRenderer

internal class LocalInterstitialAdRenderer(private val activity: Activity) : AdRenderer {
    override fun render(ad: Ad, renderCallback: AdRenderCallback) {
        render(ad as LocalInterstitialAd, renderCallback)
    }

    fun render(ad: LocalInterstitialAd, renderCallback: AdRenderCallback) {
        // Both fields are set before launch so that the activity can reach them once it starts.
        LocalInsertAdActivity.cacheAd = ad
        LocalInsertAdActivity.cacheAdRenderCallback = renderCallback
        LocalInsertAdActivity.launch(activity, ad.adBean)
        // onAdShow is reported right after the launch is requested, with both numeric arguments 0.
        renderCallback.onAdShow(ad, 0, 0)
    }
}
