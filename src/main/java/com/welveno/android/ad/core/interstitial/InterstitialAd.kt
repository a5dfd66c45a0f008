/*
 * Wraps a loaded full-screen video ad with its request id; it supplies no view, and destroying it
 * releases the ad's mediation manager.
 */
package com.welveno.android.ad.core.interstitial

import android.view.View
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welveno.android.ad.core.Ad

internal class InterstitialAd(
    val nativeAd: TTFullScreenVideoAd,
    val fullAd: Boolean,
    private val reqId: String
) : Ad {
    override val requestId: String
        get() = reqId

    override val adView: View?
        get() = null

    override fun destroy() {
        nativeAd.mediationManager?.destroy()
    }
}
