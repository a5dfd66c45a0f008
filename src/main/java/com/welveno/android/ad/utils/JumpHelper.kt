/*
 * Sends an ad click to its target. The web and store cases delegate to AdWebViewActivity and
 * MarketUtils, and the quick-app case fires an ACTION_VIEW intent directly; an unrecognised
 * jumpType does nothing.
 */
package com.welveno.android.ad.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.welveno.android.ad.activity.AdWebViewActivity

internal object JumpHelper {
    /**
     * 界面跳转分发
     * @param context
     * @param jumpType  1:跳转网页 2:跳转商店 3:跳转快应用
     * @param jumpUrl
     */
    fun jump(context: Context, jumpType: String, jumpUrl: String) {
        when (jumpType) {
            "1" -> {
                AdWebViewActivity.launch(context, jumpUrl)
            }

            "2" -> {
                MarketUtils.getTools().startMarket(context, jumpUrl)
            }

            "3" -> {
                val uri = "hap://app/$jumpUrl"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) { // 没有快应用引擎
                    AdLog.e("CJAdSdk.Jump", e)
                }
            }

            else -> {

            }
        }
    }
}
