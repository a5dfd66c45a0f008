/*
 * Default interstitial show callback that does nothing on display.
 */
package com.welveno.android.ad.core

internal object InterstitialAdShowNoOp : () -> Unit {

    override fun invoke() {
        // 展示成功
    }
}
