/*
 * Routes debug and error messages through the Logger library. The adapter is registered by the
 * init block, which runs on first access to this object.
 */
package com.welveno.android.utils

import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object LOG {
    // Pretty Logger init
    init {
        val prettyLogFormat = PrettyFormatStrategy.newBuilder()
            .methodCount(0)
            .methodOffset(5)
            .tag("csxwLogger")
            .showThreadInfo(true)
            .build()

        // The adapter checks isLoggable for each message, so a change to enableLog takes effect at
        // once for later messages.
        Logger.addLogAdapter(object : AndroidLogAdapter(prettyLogFormat) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return enableLog || priority >= Log.WARN
            }
        })
    }

    var enableLog = true // When false, only Log.WARN and above are logged.

    @JvmStatic
    fun d(message: String) {
        Logger.d(message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable?) {
        Logger.e(throwable, message)
    }
}
