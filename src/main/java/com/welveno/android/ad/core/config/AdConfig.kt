/*
 * Holds the parameters the ad module is built from: providers for app info, ad slot ids, user id
 * and channel, the splash view, an optional reward float view, and two key strings. The two key
 * strings are constructor-only and are stored under new names, accessPem and umengAppKey. toString
 * prints the app, ad slot and channel values and both keys on five lines, leaving out the user id
 * provider and the float view. Equality and hash are hand-written over the same eight stored
 * values, so two configs match only when each provider is equal under its own equals.
 */
package com.welveno.android.ad.core.config

import com.welveno.android.ad.core.splash.SplashAdView

/**
 * 广告配置类，包含了构建广告模块所需要的参数。
 */
class AdConfig(
    val appInfoProvider: AppInfoProvider,
    val adParamsProvider: AdParamsProvider,
    val userIdProvider: UserIdProvider = UserIdProvider.Empty,
    val channelInfoProvider: ChannelInfoProvider,
    val splashAdView: SplashAdView,
    val rewardCustomFloatView: RewardCustomFloatView? = null,
    aliCertPublicKey: String,
    umengKey: String,
) {
    /**
     * aliCertPublicKey and umengKey are plain constructor parameters, not properties, so these
     * fields are the only way to read them after construction.
     */
    val accessPem: String = aliCertPublicKey
    val umengAppKey: String = umengKey

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(
            "appInfo ==>  appName: ${appInfoProvider.appName}, version : ${appInfoProvider.version}, " +
                    "appClient: ${appInfoProvider.appClient}, projectId: ${appInfoProvider.projectId}"
        )
        builder.appendLine()
        builder.append(
            "adParams ==> appId: ${adParamsProvider.pangolinId}, splashAdId, ${adParamsProvider.splashAdId}, rewardAdId: " +
                    "${adParamsProvider.rewardAdId}, insertAdId: ${adParamsProvider.interstitialAdId}, feedAdId: " +
                    "${adParamsProvider.feedAdId}, fullAdId: ${adParamsProvider.fullAdId}{}"
        )
        builder.appendLine()
        builder.append(
            "channelInfo ==> channel: ${channelInfoProvider.channel}, realChannel: " +
                    channelInfoProvider.realChannel
        )
        builder.appendLine()
        builder.append("accessPem ==> $accessPem")
        builder.appendLine()
        builder.append("umengAppKey ==> $umengAppKey")
        return builder.toString()
    }

    /**
     * Checks identity first, then every stored field. userIdProvider defaults to the shared Empty
     * instance, so two configs built without one compare equal on that field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfig) return false
        if (appInfoProvider != other.appInfoProvider) return false
        if (adParamsProvider != other.adParamsProvider) return false
        if (userIdProvider != other.userIdProvider) return false
        if (channelInfoProvider != other.channelInfoProvider) return false
        if (splashAdView != other.splashAdView) return false
        if (rewardCustomFloatView != other.rewardCustomFloatView) return false
        if (accessPem != other.accessPem) return false
        if (umengAppKey != other.umengAppKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appInfoProvider.hashCode()
        result = 31 * result + adParamsProvider.hashCode()
        result = 31 * result + userIdProvider.hashCode()
        result = 31 * result + channelInfoProvider.hashCode()
        result = 31 * result + splashAdView.hashCode()
        // A null float view contributes 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (rewardCustomFloatView?.hashCode() ?: 0)
        result = 31 * result + accessPem.hashCode()
        result = 31 * result + umengAppKey.hashCode()
        return result
    }


}
