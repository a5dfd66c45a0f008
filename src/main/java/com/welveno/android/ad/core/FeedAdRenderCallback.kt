/*
 * Adapts render events to caller lambdas: a shown ad is reported, then registered for
 * auto-release; a closed ad finishes first, then is unregistered.
 */
package com.welveno.android.ad.core

internal class FeedAdRenderCallback(
    val onAdShown: (Ad, Int, Int) -> Unit,
    val adAutoRelease: AdAutoRelease,
    val onAdFinished: () -> Unit,
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        onAdShown(ad, width, height)
        adAutoRelease.addAd(ad)
    }

    override fun onAdClosed(ad: Ad) {
        onAdFinished()
        adAutoRelease.removeAd(ad)
    }
}
