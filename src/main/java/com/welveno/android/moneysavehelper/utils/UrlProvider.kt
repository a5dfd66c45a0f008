/*
 * Builds the policy and service page addresses by appending the current channel to base URLs held
 * in Koin properties. Each base is read once, lazily, and defaults to an empty string.
 */
package com.welveno.android.moneysavehelper.utils

import com.welveno.android.ad.core.config.ChannelInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UrlProvider : KoinComponent {

    val policyUrl by lazy { this.getKoin().getProperty("policyUrl", "") }
    val serviceUrl by lazy { this.getKoin().getProperty("serviceUrl", "") }

    val channelInfoProvider: ChannelInfoProvider by inject()

    /**
     * The channel is read on every call, while the base is cached.
     */
    fun policyUrl() = policyUrl + channelInfoProvider.channel

    fun serviceUrl() = serviceUrl + channelInfoProvider.channel
}
