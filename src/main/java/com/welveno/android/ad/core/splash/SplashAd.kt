/*
 * Wraps a rendered SDK splash ad as an Ad, exposing its request id and splash view, and destroy
 * releases its mediation manager when one is present.
 */
package com.welveno.android.ad.core.splash

import android.view.View
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.welveno.android.ad.core.Ad

internal class SplashAd(
    val splashAd: CSJSplashAd,
    private val reqId: String,
    val coldLaunch: Boolean
) : Ad {
    override val requestId: String
        get() = reqId

    override val adView: View?
        get() = splashAd.splashView

    override fun destroy() {
        splashAd.mediationManager?.destroy()
    }
}
