/*
 * Throttles local ad loads per format by cycling through a stored pattern string. Each of the four
 * formats has a persisted pattern and an in-memory counter. Each canLoadLocal call takes the next
 * counter value, reduces it modulo the pattern length, and allows the load only when the character
 * at that index is '1'.
 */
package com.welveno.android.ad.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.welveno.android.ad.cache.CacheFactory
import com.welveno.android.ad.cache.stringCache
import com.welveno.android.ad.utils.AdLog
import java.util.concurrent.atomic.AtomicInteger

@Keep
object AdLoopPlayCache {

    /**
     * Backing store for the four pattern strings, created lazily on first use under the name
     * adLoopPlayCache.
     */
    internal val cache by lazy { CacheFactory.createCache("adLoopPlayCache") }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertLoopPlay: String by stringCache { cache }

    /**
     * Per-format counters live only in memory, so each process starts its cycles at index zero;
     * getAndIncrement hands concurrent callers distinct values.
     */
    private val feedLoadCount = AtomicInteger(0)
    private val rewardLoadCount = AtomicInteger(0)
    private val splashLoadCount = AtomicInteger(0)
    private val insertLoadCount = AtomicInteger(0)


    private fun getAndIncrementFeedLoadCount(): Int =
        feedLoadCount.getAndIncrement()

    private fun getAndIncrementRewardLoadCount(): Int =
        rewardLoadCount.getAndIncrement()

    private fun getAndIncrementSplashLoadCount(): Int =
        splashLoadCount.getAndIncrement()

    private fun getAndIncrementInsertLoadCount(): Int =
        insertLoadCount.getAndIncrement()

    /**
     * 是否能加载本地信息流广告
     */
    fun canLoadLocalFeed(): Boolean {
        val feedLoopPlay = feedLoopPlay // read once: a config fetch may save a new pattern meanwhile
        // An empty pattern means no throttling: every load is allowed and the counter is left
        // untouched.
        if (feedLoopPlay.isNullOrEmpty()) {
            return true
        }
        // coerceAtLeast(0) turns a counter that has wrapped past Int.MAX_VALUE into index 0 rather
        // than a negative index. Example: pattern "101" with counter values 0, 1, 2, 3 gives
        // indexes 0, 1, 2, 0, so loads go allowed, refused, allowed, allowed.
        val index = getAndIncrementFeedLoadCount().coerceAtLeast(0) % feedLoopPlay.length
        AdLog.d(
            "CJAdSdk.AdLoad.Feed",
            "check canLoadLocalFeed, feedLoopPlay $feedLoopPlay , index $index , value ${feedLoopPlay[index]}"
        )
        // Only '1' allows; '0' or any other character refuses.
        return feedLoopPlay[index] == '1'
    }

    /**
     * 是否能加载本地激励广告
     */
    fun canLoadLocalReward(): Boolean {
        val videoLoopPlay = videoLoopPlay // read once: a config fetch may save a new pattern meanwhile
        if (videoLoopPlay.isNullOrEmpty()) {
            return true
        }
        // Same round-robin as the feed check, driven by videoLoopPlay and its own reward counter.
        val index = getAndIncrementRewardLoadCount().coerceAtLeast(0) % videoLoopPlay.length
        AdLog.d(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalReward, videoLoopPlay $videoLoopPlay , index $index , value ${videoLoopPlay[index]}"
        )
        return videoLoopPlay[index] == '1'
    }

    /**
     * 是否能加载本地开屏广告
     */
    fun canLoadLocalSplash(): Boolean {
        val splashLoopPlay = splashLoopPlay // read once: a config fetch may save a new pattern meanwhile
        if (splashLoopPlay.isNullOrEmpty()) {
            return true
        }
        val index = getAndIncrementSplashLoadCount().coerceAtLeast(0) % splashLoopPlay.length
        AdLog.d(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalSplash, splashLoopPlay $splashLoopPlay , index $index , value ${splashLoopPlay[index]}"
        )
        return splashLoopPlay[index] == '1'
    }

    /**
     * 是否能加载本地插屏广告
     */
    fun canLoadLocalInsert(): Boolean {
        val insertLoopPlay = insertLoopPlay // read once: a config fetch may save a new pattern meanwhile
        if (insertLoopPlay.isNullOrEmpty()) {
            return true
        }
        val index = getAndIncrementInsertLoadCount().coerceAtLeast(0) % insertLoopPlay.length
        AdLog.d(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalInsert, insertLoopPlay $insertLoopPlay , index $index , value ${insertLoopPlay[index]}"
        )
        return insertLoopPlay[index] == '1'
    }

}
