/*
 * Gathers the ad providers and views from Koin and passes them to AdSdk in one AdConfig during
 * init, along with a key read from Koin properties.
 */
package com.welveno.android.moneysavehelper

import android.app.Application
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.config.AdConfig
import com.welveno.android.ad.core.config.AdParamsProvider
import com.welveno.android.ad.core.config.AppInfoProvider
import com.welveno.android.ad.core.config.ChannelInfoProvider
import com.welveno.android.ad.core.config.RewardCustomFloatView
import com.welveno.android.ad.core.splash.SplashAdView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdInitial: KoinComponent {
    /**
     * This is read once, when the object is constructed, so the property files must already be
     * loaded into Koin. A missing key gives the empty default.
     */
    private val umengKey: String = getKoin().getProperty("umengKey", "")

    /**
     * Each injected field is resolved lazily, on its first use inside init.
     */
    val appInfoProvider: AppInfoProvider by inject()

    val adParamsProvider: AdParamsProvider by inject()

    val splashAdView: SplashAdView by inject()

    val rewardCustomFloatView: RewardCustomFloatView by inject()

    val channelProvider: ChannelInfoProvider by inject()

    fun init(app: Application) {
        AdSdk.init(
            app, AdConfig(
                appInfoProvider,
                adParamsProvider,
                channelInfoProvider = channelProvider,
                splashAdView = splashAdView,
                rewardCustomFloatView = rewardCustomFloatView,
                aliCertPublicKey = "com.zzxx.groupcoupon.cert.pem",
                umengKey = umengKey
            )
        )
    }
}
