/*
 * Render callback for interstitials that posts its show and finish lambdas to the activity's UI
 * thread, whichever thread reports the event.
 */
package com.welveno.android.ad.core

import android.app.Activity

class InterstitialAdRenderCallback(
    val activity: Activity,
    val onAdShow: () -> Unit,
    val onAdFinished: () -> Unit
) : AdRenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        // The default handler gets zero width and height, not the reported size.
        super.onAdShow(ad, 0, 0)
        activity.runOnUiThread {
            onAdShow.invoke()
        }
    }

    override fun onAdClosed(ad: Ad) {
        activity.runOnUiThread {
            onAdFinished()
        }
    }
}
