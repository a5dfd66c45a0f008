/*
 * Declares the ad SDK's data operations: suspend calls that report activation, reactivation, cpm
 * values, ad events, system info and app launch, and that fetch the blacklist id, per-format
 * random strategies and the loop-play configuration, plus two loaders of the ad switch
 * configuration that return a Flow. Each operation hands back its outcome wrapped in Result, typed
 * with the matching bean, or with Any for reports.
 */
package com.welveno.android.ad.repository

import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/**
 * Report and fetch calls are suspend functions and must run inside a coroutine. At the signature
 * level, loadAdSwitchV5 differs from loadAdSwitchV4 only by its oaid argument, which must be
 * non-null, whereas launchApp accepts a null oaid.
 */
interface AdRepository {

    /**
     * 广告激活上报
     */
    suspend fun reportActive(): Result<Any>

    /**
     * 重新激活上报
     */
    suspend fun reportReactive(): Result<Any>

    /**
     * 上报cpm值
     */
    suspend fun reportCpm(platformId: String, cpm: Int, adPositionType: ReportHelper.AdPositionType): Result<Any>


    /**
     * 上报广告事件
     */
    suspend fun reportAdEvent(requestId: String, eventType: ReportHelper.AdEventType, platformId: String, adPosition: ReportHelper.AdPositionType, cpm: Int, errorCode: String): Result<Any>


    /**
     * 上报系统信息
     */
    suspend fun reportSysInfo(): Result<Any>

    /**
     * 更新黑名单id
     */
    suspend fun updateBlackId(): Result<BlackBean>

    /**
     * 获取广告开关v5
     */
    fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean>>

    /**
     * 获取广告开关v4
     */
    fun loadAdSwitchV4(): Flow<Result<AdConfigBean>>

    /**
     * 获取开屏广告随机策略
     */
    suspend fun loadRandomSplash(): Result<SplashBean>

    /**
     * 获取插屏广告随机策略
     */
    suspend fun loadRandomInsert(): Result<InsertBean>

    /**
     * 获取激励广告随机策略
     */
    suspend fun loadRandomVideo(): Result<VideoBean>

    /**
     * 获取信息流广告随机策略
     */
    suspend fun loadRandomFeed(): Result<FeedBean>

    /**
     * 请求广告循环播放配置
     */
    suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean>

    /**
     * 上报cpm值
     */
    suspend fun reportAccessCpm(): Result<Any>

    /**
     * 启动应用上报
     */
    suspend fun launchApp(oaid: String?): Result<ReportBehaviorBean>

}
