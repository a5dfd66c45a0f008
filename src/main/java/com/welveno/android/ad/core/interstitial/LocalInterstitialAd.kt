/*
 * Wraps a locally served InsertBean as an Ad with an empty request id, no view, and nothing to
 * release.
 */
package com.welveno.android.ad.core.interstitial

import android.view.View
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.repository.model.InsertBean

internal class LocalInterstitialAd(val adBean: InsertBean) : Ad {
    override val requestId: String
        get() = ""

    override val adView: View?
        get() = null

    override fun destroy() {

    }

}
