/*
 * Supplies ad unit IDs to the ad library. Each ID is read from a Koin property once, when the
 * instance is built, and each getter returns that stored value.
 */
package com.welveno.android.moneysavehelper.ad

import com.welveno.android.ad.core.config.AdParamsProvider
import org.koin.core.component.KoinComponent

class AdParamsProviderImpl : AdParamsProvider, KoinComponent {
    /**
     * If Koin has no property for a key, the empty-string default is kept. No error is raised.
     */
    private val appId = getKoin().getProperty("appId","")
    private val interstitialFullAd = getKoin().getProperty("interstitialFullAd","")
    private val splashAd = getKoin().getProperty("splashAd","")
    private val feedAd = getKoin().getProperty("feedAd","")
    private val rewardAd = getKoin().getProperty("rewardAd","")

    override fun getPangolinId() = appId

    override fun getSplashAdId() = splashAd

    override fun getReSplashTimeLimit() = 0L

    override fun getRewardAdId() = rewardAd

    override fun getInterstitialAdId() = interstitialFullAd

    override fun getFeedAdId() = feedAd

    /**
     * Full-screen and interstitial requests share one ID, read from the interstitialFullAd key.
     */
    override fun getFullAdId() = interstitialFullAd
}
