package com.welveno.android.ad.repository

import kotlinx.coroutines.flow.Flow

/**
 * Report and config calls are suspend functions; the two switch loaders instead return a Flow
 * whose value may be null.
 */
interface AdRepository {

    /**
     * 广告激活上报
     */
    suspend fun reportActive()

    /**
     * 重新激活上报
     */
    suspend fun reportReactive()

    /**
     * 上报cpm值
     */
    suspend fun reportCpm(adId: String, price: Int, position: ReportHelper.AdPositionType)


    /**
     * 上报广告事件
     */
    suspend fun reportAdEvent(adId: String, eventType: ReportHelper.AdEventType, adSource: String, position: ReportHelper.AdPositionType, code: Int, message: String)


    /**
     * 上报系统信息
     */
    suspend fun reportSysInfo()

    /**
     * 更新黑名单id
     */
    suspend fun updateBlackId()

    /**
     * 获取广告开关v5
     */
    fun loadAdSwitchV5(businessId: String): Flow<AdSwitchResp?>

    /**
     * 获取广告开关v4
     */
    fun loadAdSwitchV4(): Flow<AdSwitchInfoResp?>

    /**
     * 获取开屏广告随机策略
     */
    suspend fun loadRandomSplash()

    /**
     * 获取插屏广告随机策略
     */
    suspend fun loadRandomInsert()

    /**
     * 获取激励广告随机策略
     */
    suspend fun loadRandomVideo()

    /**
     * 获取信息流广告随机策略
     */
    suspend fun loadRandomFeed()

    /**
     * 请求广告循环播放配置
     */
    suspend fun loadAdLoopConfig()

    /**
     * 上报cpm值
     */
    suspend fun reportAccessCpm()

    /**
     * 启动应用上报
     */
    suspend fun launchApp(packageName: String)

}
