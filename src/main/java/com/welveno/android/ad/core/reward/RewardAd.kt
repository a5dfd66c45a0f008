/*
 * Wraps a loaded TTRewardVideoAd together with its request id. It has no view of its own, and
 * destroy releases the ad's mediation manager when one exists.
 */
package com.welveno.android.ad.core.reward

import android.view.View
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welveno.android.ad.core.Ad

class RewardAd(val nativeAd: TTRewardVideoAd, private val reqId: String) : Ad {
    override val requestId: String get() {
        return reqId
    }

    override val adView: View? get() {
        return null
    }

    override fun destroy() {
        nativeAd.mediationManager?.destroy()
    }
}
