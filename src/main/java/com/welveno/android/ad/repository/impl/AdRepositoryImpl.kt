/*
 * Builds string-keyed parameter maps from local caches and device probes, sends them through one
 * lazily created Retrofit service, and wraps each call with ResultTransformer as either a Flow or
 * a suspend Result. Calls given a saveCall lambda hand it the response, which either saves the
 * returned bean or sets flags in AdLocalCache or AdConfigCache. Those flags shape later requests:
 * once sysInfoReported is true, reportSysInfo stops sending device fields. Every value is sent as
 * a string, and booleans pass through toNumberString.
 */
package com.welveno.android.ad.repository.impl

import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.ad.network.NetworkFactory
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.network.ResultTransformer
import com.welveno.android.ad.repository.AdRepository
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean
import com.welveno.android.ad.repository.service.AdApiService
import com.welveno.android.ad.utils.tomorrowTime
import com.welveno.android.ad.utils.toNumberString
import com.welveno.android.sysinfo.BatteryStatusProvider
import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.welveno.android.sysinfo.OsDataProvider
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own apart from the lazy service; all persistent state lives in the
 * AdLocalCache and AdConfigCache objects.
 */
internal class AdRepositoryImpl : AdRepository {

    /**
     * The first method that touches adService builds it. Kotlin's default lazy is synchronized, so
     * each repository instance creates only one service, even when coroutines race.
     */
    val adService: AdApiService by lazy {
        NetworkFactory.createRetrofit().create(AdApiService::class.java)
    }

    /**
     * Differs from loadAdSwitchV5 only in the oaid source. Here it is read from AdLocalCache when
     * the map is built, so it must be set before this request runs.
     */
    override fun loadAdSwitchV4(): Flow<Result<AdConfigBean>> = ResultTransformer.asResultFlow(
        request = {
            adService.getAdSwitchV4(
                mutableMapOf<String, String>().apply {
                    // The map is rebuilt each time the request lambda runs, so every probe below
                    // reflects device state at that moment, not when the repository was created.
                    put("oaid", AdLocalCache.oaid)
                    put("businessId", AdConfigCache.businessId)
                    put("cpuName", CpuDataNativeProvider.getCpuName())
                    put("isRooted", OsDataProvider.isDeviceRooted().toNumberString())
                    // The apply block lets isCharging and chargingType resolve against the
                    // returned status object, while put still reaches the enclosing map.
                    BatteryStatusProvider.getBatteryStatus(AdSdk.appContext).apply {
                        put("isCharging", isCharging.toNumberString())
                        // Uses toString rather than toNumberString, so chargingType is sent in its
                        // own text form.
                        put("chargingType", chargingType.toString())
                    }
                    put("adbEnabled", OsDataProvider.isAdbEnabled(AdSdk.appContext).toNumberString())
                    put("hasSimCard", OsDataProvider.hasSimCard(AdSdk.appContext).toNumberString())
                    put("hasVpn", OsDataProvider.hasVpn(AdSdk.appContext).toNumberString())
                    put("hasProxy", OsDataProvider.hasProxy(AdSdk.appContext).toNumberString())
                }
            )
        },
        saveCall = {
            // 保存配置
            it.data.save()
        }
    )

    /**
     * The caller supplies the oaid, so this works before AdLocalCache.oaid is filled. An empty
     * string is sent as is.
     */
    override fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean>> =
        ResultTransformer.asResultFlow(
            request = {
                adService.getAdSwitchV5(
                    mutableMapOf<String, String>().apply {
                        put("oaid", oaid)
                        put("businessId", AdConfigCache.businessId)
                        put("cpuName", CpuDataNativeProvider.getCpuName())
                        put("isRooted", OsDataProvider.isDeviceRooted().toNumberString())
                        BatteryStatusProvider.getBatteryStatus(AdSdk.appContext).apply {
                            put("isCharging", isCharging.toNumberString())
                            put("chargingType", chargingType.toString())
                        }
                        put("adbEnabled", OsDataProvider.isAdbEnabled(AdSdk.appContext).toNumberString())
                        put("hasSimCard", OsDataProvider.hasSimCard(AdSdk.appContext).toNumberString())
                        put("hasVpn", OsDataProvider.hasVpn(AdSdk.appContext).toNumberString())
                        put("hasProxy", OsDataProvider.hasProxy(AdSdk.appContext).toNumberString())
                    }
                )
            },
            saveCall = {
                // 保存配置
                it.data.save()
            }
        )

    /**
     * Always sends oaid and businessId. The ten-key device payload is sent only while
     * sysInfoReported is false: a first call sends 10 keys, and later calls send 2.
     */
    override suspend fun reportSysInfo(): Result<Any> = ResultTransformer.asResult(
        request = {
            adService.reportSysInfo(
                mutableMapOf<String, String>().apply {
                    put(
                        key = "oaid",
                        value = AdLocalCache.oaid
                    )
                    put("businessId", AdConfigCache.businessId)
                    // The flag is read while the map is built, so two calls started before the
                    // first saveCall sets it can both send the full payload.
                    if (!AdLocalCache.sysInfoReported) {
                        put("cpuName", CpuDataNativeProvider.getCpuName())
                        put("isRooted", OsDataProvider.isDeviceRooted().toNumberString())
                        BatteryStatusProvider.getBatteryStatus(AdSdk.appContext).apply {
                            put("isCharging", isCharging.toNumberString())
                            put("chargingType", chargingType.toString())
                        }
                        put("adbEnabled", OsDataProvider.isAdbEnabled(AdSdk.appContext).toNumberString())
                        put("hasSimCard", OsDataProvider.hasSimCard(AdSdk.appContext).toNumberString())
                        put("hasVpn", OsDataProvider.hasVpn(AdSdk.appContext).toNumberString())
                        put("hasProxy", OsDataProvider.hasProxy(AdSdk.appContext).toNumberString())
                    }
                }
            )
        },
        saveCall = {
            // 已经上报了，不要重复上报
            AdLocalCache.sysInfoReported = true
        }
    )

    /**
     * A null oaid becomes an empty string through orEmpty, so the key is always present. totalCpm
     * is the cached number turned into text.
     */
    override suspend fun launchApp(oaid: String?): Result<ReportBehaviorBean> = ResultTransformer.asResult(
        request = {
            adService.launchApp(
                hashMapOf<String, String>(
                    "oaid" to oaid.orEmpty(),
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        saveCall = {
            // 请保存
            it.data.save()
        }
    )

    /**
     * reportActive, reportReactive and reportAccessCpm share the reportBehavior endpoint and
     * differ only in the eventType code ("2", "3" or "4") and in which flag their saveCall sets.
     */
    override suspend fun reportActive(): Result<Any> = ResultTransformer.asResult(
        request = {
            adService.reportBehavior(
                hashMapOf<String, String>(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "2",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        saveCall = {
            // 已经上报了，不要重复上报
            AdLocalCache.activeReported = true
            // 下次上报时间
            AdLocalCache.reActiveReportTime = tomorrowTime()
        }
    )

    /**
     * Sends eventType "3" with the same oaid and totalCpm keys as reportActive.
     */
    override suspend fun reportReactive(): Result<Any> = ResultTransformer.asResult(
        request = {
            adService.reportBehavior(
                hashMapOf<String, String>(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "3",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        saveCall = {
            // 已经上报了，不要重复上报
            AdLocalCache.reActiveReported = true
        }
    )

    /**
     * The four random loaders send an empty map and have no saveCall, so their results are
     * returned without being cached.
     */
    override suspend fun loadRandomFeed(): Result<FeedBean> = ResultTransformer.asResult {
        adService.randomAdFeed(hashMapOf())
    }

    override suspend fun loadRandomVideo(): Result<VideoBean> = ResultTransformer.asResult {
        adService.randomAdVideo(hashMapOf())
    }

    override suspend fun loadRandomSplash(): Result<SplashBean> = ResultTransformer.asResult {
        adService.randomAdSplash(hashMapOf())
    }

    override suspend fun loadRandomInsert(): Result<InsertBean> = ResultTransformer.asResult {
        adService.randomAdInsert(hashMapOf())
    }

    /**
     * customerId is always "0", and the position is sent through posId. The empty saveCall means a
     * successful report changes no local state.
     */
    override suspend fun reportCpm(
        platformId: String,
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType
    ): Result<Any> = ResultTransformer.asResult(
        request = {
            adService.reportCpm(
                hashMapOf<String, String>(
                    "oaid" to AdLocalCache.oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to platformId,
                    "adPosition" to adPositionType.posId
                )
            )
        },
        saveCall = {}
    )

    /**
     * Sends eventType "4". Only accessCpmReported is updated, and totalCpm is sent as it is
     * currently cached.
     */
    override suspend fun reportAccessCpm(): Result<Any> = ResultTransformer.asResult(
        request = {
            adService.reportBehavior(
                hashMapOf<String, String>(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "4",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        saveCall = {
            // 已经上报了，不要重复上报
            AdLocalCache.accessCpmReported = true
        }
    )

    /**
     * Goes to reportLoadData, not reportCpm. The numeric eventType field of the enum is turned
     * into text, and errorCode is passed through unchanged, so callers must supply some string
     * even on success.
     */
    override suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): Result<Any> = ResultTransformer.asResult {
        adService.reportLoadData(
            hashMapOf<String, String>(
                "oaid" to AdLocalCache.oaid,
                "customerId" to "0",
                "cpm" to cpm.toString(),
                "adNetworkPlatformId" to platformId,
                "adPosition" to adPosition.posId,
                "eventType" to eventType.eventType.toString(),
                "requestId" to requestId,
                "errorCode" to errorCode
            )
        )
    }

    /**
     * Sends the current blacklist state as "1" or "0" together with blackType.
     */
    override suspend fun updateBlackId(): Result<BlackBean> = ResultTransformer.asResult(
        request = {
            adService.getBlackId(
                hashMapOf<String, String>(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack) "1" else "0",
                )
            )
        },
        saveCall = {
            AdConfigCache.isBlack = (it.data.isBlack == "1")
        }
    )

    /**
     * Takes an empty map like the random loaders, but unlike them its saveCall saves the returned
     * loop-play config.
     */
    override suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean> = ResultTransformer.asResult(
        request = {
            adService.getAdLoopPlayConfig(hashMapOf())
        },
        saveCall = {
            // 请保存
            it.data.save()
        }
    )
}
