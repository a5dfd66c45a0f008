/*
 * Supplies channel identifiers: either the channel written into the APK by VasDolly or a fixed
 * code for a recognized device vendor.
 */
package com.welveno.android.channel.vasdolly

import android.content.Context
import com.welveno.android.ad.core.config.ChannelInfoProvider
import com.welveno.android.ad.utils.DeviceHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil

class VasdollyChannelProvider(val context: Context) : ChannelInfoProvider {
    override fun getChannel(): String {
        val realChannel = ChannelReaderUtil.getChannel(context)
        // A null or blank channel falls back to "001".
        return realChannel.takeIf { it.isNullOrBlank().not() } ?: "001"
    }

    override fun getRealChannel(): String {
        // Vendor checks run in order and the first match wins. Unrecognized devices use the APK
        // channel.
        return when {
            DeviceHelper.isMIUI() -> "003"
            DeviceHelper.isOppo() -> "001"
            DeviceHelper.isVivo() -> "002"
            DeviceHelper.isHuawei() -> "004"
            else -> getChannel()
        }
    }

    companion object

}
