/*
 * Wraps a locally served VideoBean as an Ad, with an empty request id, no view and a destroy that
 * does nothing.
 */
package com.welveno.android.ad.core.reward

import android.view.View
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.repository.model.VideoBean

class LocalRewardAd(val adBean: VideoBean) : Ad {

    override val requestId: String get() {
        return ""
    }

    override val adView: View? get() {
        return null
    }

    override fun destroy() {

    }
}
