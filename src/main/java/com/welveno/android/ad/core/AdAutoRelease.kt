package com.welveno.android.ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.DisplayHelper
import java.util.HashMap

/**
 * Tracks the ads shown in one host activity. When that activity starts or saves state while the
 * user is VIP, or is destroyed, it destroys them all and stops listening.
 */
internal class AdAutoRelease(private val host: Activity, private val onRelease: (Activity) -> Unit) :
    Application.ActivityLifecycleCallbacks {
    private val adCache = HashMap<String, Ad>()

    init {
        // Registers for every activity in the application, so each callback must filter on host.
        host.application.registerActivityLifecycleCallbacks(this)
    }

    fun addAd(ad: Ad) {
        AdLog.d("CJAdSdk.AdAutoRelease", "add ad ${ad.requestId} to adCache , host ${host.javaClass.name}")
        // Ads are keyed by requestId, so adding an ad with the same id replaces the earlier one.
        adCache[ad.requestId] = ad
    }

    fun removeAd(ad: Ad) {
        AdLog.d("CJAdSdk.AdAutoRelease", "remove ad ${ad.requestId} , host ${host.javaClass.name}")
        adCache.remove(ad.requestId)
    }

    /**
     * Views are detached before destroy so that no destroyed view stays in the layout. onRelease
     * runs last, after this object has unregistered.
     */
    fun release() {
        adCache.values.forEach {
            it.adView?.let { v ->
                DisplayHelper.removeFromParent(v)
            }
            AdLog.d("CJAdSdk.AdAutoRelease", "release ad ${it.requestId} , host ${host.javaClass.name}")
            it.destroy()
        }
        adCache.clear()
        AdLog.d("CJAdSdk.AdAutoRelease", "all ad released, unregisterActivityLifecycleCallbacks.")
        host.application.unregisterActivityLifecycleCallbacks(this)
        onRelease(host)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (willReleaseAd(activity)) {
            AdLog.d("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivityStarted called, start to release ad.")
            release()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * On start or save of state, release happens only for the host activity, and only while
     * AdSdk.isVip is true. In any other case the ads are kept until the host is destroyed.
     */
    fun willReleaseAd(activity: Activity): Boolean {
        return activity == this@AdAutoRelease.host && AdSdk.isVip
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (willReleaseAd(activity)) {
            AdLog.d("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivitySaveInstanceState called, start to release ad.")
            release()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == host) {
            AdLog.d("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onActivityDestroyed called, start to release ad.")
            release()
        }
    }
}
