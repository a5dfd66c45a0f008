/*
 * Holds the ad-revenue reporting settings as int properties that are stored in one shared
 * key-value cache, and decides whether the activation event may be reported. canReportActive reads
 * the plan and threshold values stored here and compares them with counters kept in AdLocalCache.
 * Only library code may assign the properties, but any caller can read them. dump renders every
 * stored value as text.
 */
package com.welveno.android.ad.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.welveno.android.ad.cache.CacheFactory
import com.welveno.android.ad.cache.intCache

@Keep
object ReportBehaviorCache {

    /**
     * Lazy, so the cache is created on first property access and all intCache delegates share this
     * one instance.
     */
    private val cache by lazy {
        CacheFactory.createCache("reportBehavior")
    }

    // ================================================================================================================
    // ================================================ 收益上报行为  =================================================
    // ================================================================================================================

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var cpmComplete by intCache { cache }

    /**
     * 激活事件的发送策略
     * 2: 累计广告收益达到 delayActivateCpm 后再发送
     * 4: 检查广告填充次数和已发送收益事件个数
     * 其他: 只要未上报过就可以上报
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activatePlan by intCache { cache }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun canReportActive(): Boolean {
        // Once activation has been reported, this returns false whatever the plan, so the event is
        // reported at most once.
        if (AdLocalCache.activeReported) return false
        // Strict comparison: with delayActivateCpm 50, a totalCpm of 30 blocks reporting and a
        // totalCpm of exactly 50 allows it.
        if (activatePlan == 2 && AdLocalCache.totalCpm < delayActivateCpm) return false
        if (activatePlan == 4) {
            // Plan 4 needs at least one fill, and then no more than topAdCount fills; with
            // topAdCount 5, a count of 5 passes and 6 fails.
            if (AdLocalCache.currentTotalAdCount == 0) return false
            if (AdLocalCache.currentTotalAdCount > topAdCount) return false
            // With adValueCount 3, a current count of 2 blocks activation and 3 allows it.
            if (AdLocalCache.currentAdValueCount < adValueCount) return false
        }
        // Any plan other than 2 or 4 only requires that activation has not yet been reported.
        return true
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun dump(): String {
        // Produces name:value pairs joined by commas in a fixed order, with no trailing comma
        // after the last pair.
        return buildString {
            append("cpmComplete:").append(cpmComplete).append(",")
            append("activatePlan:").append(activatePlan).append(",")
            append("delayActivateCpm:").append(delayActivateCpm).append(",")
            append("lowSplashCpmFilter:").append(lowSplashCpmFilter).append(",")
            append("topAdCount:").append(topAdCount).append(",")
            append("adValueCount:").append(adValueCount).append(",")
            append("splashCpmValue:").append(splashCpmValue).append(",")
            append("videoCpmValue:").append(videoCpmValue).append(",")
            append("insertCpmValue:").append(insertCpmValue).append(",")
            append("feedCpmValue:").append(feedCpmValue)
        }
    }

    /**
     * 激活策略为2时，代表需要达到一定累计收益后才可以上报
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var delayActivateCpm by intCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var lowSplashCpmFilter by intCache { cache }

    /**
     * 激活策略为4时，广告填充次数超过该值则不再激活
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var topAdCount by intCache { cache }

    /**
     * 激活策略为4时，已发送收益事件个数至少达到该值才可以激活
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var adValueCount by intCache { cache }

    // ================================================================================================================
    // ================================================ config in ======================================================
    // ================================================================================================================

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashCpmValue by intCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoCpmValue by intCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertCpmValue by intCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedCpmValue by intCache { cache }
}
