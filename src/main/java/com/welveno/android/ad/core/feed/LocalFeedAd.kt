/*
 * An Ad backed by a FeedBean, with a constant request id and no SDK view. Its view is held in
 * feedAdView, which destroy clears.
 */
package com.welveno.android.ad.core.feed

import android.view.View

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.repository.model.FeedBean

class LocalFeedAd(val adBean: FeedBean) : Ad {
    override val requestId: String
        get() = ""
    var feedAdView: View? = null
    override val adView: View?
        get() = null

    override fun destroy() {
        feedAdView = null
    }

}
