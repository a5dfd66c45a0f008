/*
 * Default interstitial loaded callback that ignores the loaded ad.
 */
package com.welveno.android.ad.core

internal object InterstitialAdLoadedNoOp : (Ad) -> Unit {

    override fun invoke(ad: Ad) {
        // 加载成功
    }
}
