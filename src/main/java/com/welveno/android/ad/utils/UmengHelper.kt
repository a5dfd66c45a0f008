/*
 * Wraps Umeng analytics: init configures it once with the app key and channel from AdSdk.adConfig,
 * and onEvent records events, doing nothing until init has succeeded.
 */
package com.welveno.android.ad.utils

import android.content.Context

import com.welveno.android.ad.core.AdSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

internal object UmengHelper {

    fun onEvent(context: Context, action: String) {

        if (!UMConfigure.isInit) return

        // The channel is passed as the event's label, so events can be split by channel.
        MobclickAgent.onEvent(context, action, AdSdk.adConfig.channelInfoProvider.getChannel())
    }

    /**
     * 初始化友盟
     */
    fun init(context: Context) {
        if (UMConfigure.isInit) return

        AdLog.d("CJAdSdk.Init", "init umeng sdk.")

        UMConfigure.init(
            context,
            AdSdk.adConfig.umengAppKey,
            AdSdk.adConfig.channelInfoProvider.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        AdLog.d("CJAdSdk.Init", "umeng sdk init success.")
    }
}
