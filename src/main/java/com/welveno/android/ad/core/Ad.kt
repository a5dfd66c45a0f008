package com.welveno.android.ad.core

import android.view.View

/**
 * One loaded ad, of the SDK or a local one. requestId ties its reports together (local ads have
 * none); adView is its view once it has one.
 */
interface Ad {
    val requestId: String
    /**
     * Null until the ad has a view.
     */
    val adView: View?
    fun destroy()
}
