/*
 * Wraps a locally stored SplashBean as an Ad with an empty request id, no view and no cleanup.
 */
package com.welveno.android.ad.core.splash

import android.view.View
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.repository.model.SplashBean

class LocalSplashAd(val adBean: SplashBean) : Ad {

    override val requestId: String get() {
        return ""
    }

    override val adView: View? get() = null

    override fun destroy() = Unit

}
