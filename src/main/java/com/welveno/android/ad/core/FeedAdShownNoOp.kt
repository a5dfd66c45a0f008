/*
 * Default feed shown callback that ignores the ad and size.
 */
package com.welveno.android.ad.core

internal object FeedAdShownNoOp : (Ad, Int, Int) -> Unit {

    override fun invoke(ad: Ad, width: Int, height: Int) {
        // 展示成功
    }
}
