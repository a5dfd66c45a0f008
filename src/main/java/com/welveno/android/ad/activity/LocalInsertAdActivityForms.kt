package com.welveno.android.ad.activity

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdRenderCallback

/**
 * The forms in which the local interstitial renderer hands the ad and its callback to the screen.
 */
internal fun LocalInsertAdActivity.Companion.setCacheAd(ad: Ad?) {
    cacheAd = ad
}

internal fun LocalInsertAdActivity.Companion.setCacheAdRenderCallback(callback: AdRenderCallback?) {
    cacheAdRenderCallback = callback
}
