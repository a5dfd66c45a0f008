/*
 * Declares the ad backend's HTTP endpoints as a Retrofit interface, for which Retrofit generates
 * the implementation. Each suspend function sends its map as form-encoded POST fields and resumes
 * with the body decoded into an ApiResponse. The calls cover three jobs: reading switch and
 * blacklist settings, reporting device info, launches, load times, behavior and CPM, and fetching
 * the splash, video, feed, interstitial and loop-play configs. Callers build every parameter map
 * themselves.
 */
package com.welveno.android.ad.repository.service

import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every method is a suspend function, so it must be called from a coroutine, and it resumes only
 * once the response is decoded.
 */
interface AdApiService {
    //      获取广告开关(旧)
    @FormUrlEncoded
    @POST("/ad/getAdSwitchV4")
    suspend fun getAdSwitchV4(@FieldMap params: Map<String, String>): ApiResponse<AdConfigBean>

    //  获取广告开关(新)
    @FormUrlEncoded
    @POST("/ad/getAdSwitchV5")
    suspend fun getAdSwitchV5(@FieldMap params: Map<String, String>): ApiResponse<AdConfigBean>

    /**
     * Sends device details; the reply is typed as Any, so callers can check only the ApiResponse
     * wrapper and get no structured payload.
     */
    @FormUrlEncoded
    @POST("/ad/saveDeviceInfo")
    suspend fun reportSysInfo(@FieldMap params: Map<String, String>): ApiResponse<Any>

    //      上报启动
    @FormUrlEncoded
    @POST("/v3/report/launch")
    suspend fun launchApp(@FieldMap params: HashMap<String, String>): ApiResponse<ReportBehaviorBean>

    //      上报请求时间
    @FormUrlEncoded
    @POST("/v3/report/reportLoadData")
    suspend fun reportLoadData(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    //      上报广告位置行为
//      position：广告位置id
//  2：开屏
//  3：信息流
//  4：插屏
//  5：视频
    @FormUrlEncoded
    @POST("/v3/report/behavior")
    suspend fun reportBehavior(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    /**
     * Reports CPM values; as with the other report calls, only the ApiResponse wrapper is
     * meaningful.
     */
    @FormUrlEncoded
    @POST("/v3/report/reportCpm")
    suspend fun reportCpm(@FieldMap params: HashMap<String, String>): ApiResponse<Any>

    //      获取黑名单
    @FormUrlEncoded
    @POST("/ad/oaidOrSerialIdBlack")
    suspend fun getBlackId(@FieldMap params: HashMap<String, String>): ApiResponse<BlackBean>

    //      获取开屏广告配置
    @FormUrlEncoded
    @POST("/app/ad/randomAdSplash")
    suspend fun randomAdSplash(@FieldMap params: HashMap<String, String>): ApiResponse<SplashBean>

    //      获取视频广告配置
    @FormUrlEncoded
    @POST("/app/ad/randomAdVideo")
    suspend fun randomAdVideo(@FieldMap params: HashMap<String, String>): ApiResponse<VideoBean>

    //      获取信息流广告配置
    @FormUrlEncoded
    @POST("/app/ad/randomAdFeed")
    suspend fun randomAdFeed(@FieldMap params: HashMap<String, String>): ApiResponse<FeedBean>

    //      获取插屏广告配置
    @FormUrlEncoded
    @POST("/app/ad/randomAdInsert")
    suspend fun randomAdInsert(@FieldMap params: HashMap<String, String>): ApiResponse<InsertBean>

    //      获取广告轮播配置
    @FormUrlEncoded
    @POST("/app/ad/getShuquAdPlayConfig")
    suspend fun getAdLoopPlayConfig(@FieldMap params: HashMap<String, String>): ApiResponse<AdLoopPlayBean>
}
