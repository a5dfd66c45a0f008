/*
 * Receives the events of an ad being shown. Show, click and show-failure default to a Timber debug
 * log, so an implementer has to supply only onAdClosed.
 */
package com.welveno.android.ad.core

import timber.log.Timber

interface AdRenderCallback {

    fun onAdShow(ad: Ad, width: Int, height: Int) {
        Timber.d("AdCallback onAdShow width $width , height $height")
    }

    fun onAdClicked(ad: Ad) {
        Timber.d("AdCallback onAdClicked ")
    }

    /**
     * This has no default body, so every implementer must handle the close.
     */
    fun onAdClosed(ad: Ad)

    fun onAdShowFail(code: Int, message: String?) {
        Timber.d("AdCallback onAdShowFail code $code, message $message")
    }
}
