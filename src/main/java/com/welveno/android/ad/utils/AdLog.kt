/*
 * Routes SDK logging through Timber: init plants one DebugTree that filters by tag, and the d and
 * e helpers attach a tag before logging, so nothing appears until init has run.
 */
package com.welveno.android.ad.utils

import com.welveno.android.ad.core.AdSdk
import timber.log.Timber

internal object AdLog {
    private val adMainLogger = object : Timber.DebugTree() {
        // Only a null or empty tag, CJAdSdk and CJAdSdk.MMKV depend on AdSdk.debug; other tags,
        // such as CJAdSdk.WorkFlow, always print.
        override fun isLoggable(tag: String?, priority: Int): Boolean {
            // SDK 自身的日志仅在调试模式下输出，其他 tag 始终输出
            return if (tag.isNullOrEmpty() || tag == "CJAdSdk" || tag == "CJAdSdk.MMKV") AdSdk.debug else true
        }

        // Returns the message unchanged, so args are never substituted into it.
        override fun formatMessage(message: String, args: Array<out Any?>): String {
            return message
        }
    }

    fun init() {
        Timber.plant(adMainLogger)
    }

    fun d(tag: String, message: String?, vararg args: Any?) {
        val logger = Timber.tag(tag)
        logger.d(message, args)
    }

    fun e(tag: String, message: String?, vararg args: Any?) {
        val logger = Timber.tag(tag)
        logger.e(message, args)
    }

    fun e(tag: String, t: Throwable?, message: String?, vararg args: Any?) {
        val logger = Timber.tag(tag)
        logger.e(t, message, args)
    }

    fun e(tag: String, t: Throwable?) {
        val logger = Timber.tag(tag)
        logger.e(t)
    }
}
