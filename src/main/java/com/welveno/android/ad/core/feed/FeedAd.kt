/*
 * Wraps a loaded TTFeedAd and its request id as an Ad, passing the view and destroy straight
 * through to the SDK object.
 */
package com.welveno.android.ad.core.feed

import android.view.View

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.welveno.android.ad.core.Ad

class FeedAd(
    val nativeAd: TTFeedAd,
    private val reqId: String,
) : Ad {
    override val requestId: String get() = reqId

    override val adView: View?
        get() = nativeAd.adView

    override fun destroy() {
        nativeAd.destroy()
    }
}
