/*
 * Run when a host activity is released: logs its class name and removes that activity from the
 * shared auto-release map.
 */
package com.welveno.android.ad.core

import android.app.Activity
import com.welveno.android.ad.utils.AdLog

internal object AdAutoReleaseCallback : (Activity) -> Unit {

    override fun invoke(host: Activity) {
        AdLog.d("CJAdSdk.AdAutoRelease", "${host.javaClass.name} onRelease called, remove from autoReleaseMap")
        AdLoaders.autoReleaseMap.remove(host)
    }
}
