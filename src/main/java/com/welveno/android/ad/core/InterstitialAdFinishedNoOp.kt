/*
 * Default interstitial finish callback ignoring load failure or close.
 */
package com.welveno.android.ad.core

internal object InterstitialAdFinishedNoOp : () -> Unit {

    override fun invoke() {
        // 加载失败或关闭
    }
}
