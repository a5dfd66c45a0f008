/*
 * Sets up and tracks the ad stack for the whole process. init loads native libraries, logging,
 * MMKV and network helpers. It then starts a loop-config fetch and a coroutine that waits for the
 * ad switch result and the privacy consent flow before initialising TTAdSdk through doInitial. The
 * outcome is published in adInitState, which init also watches so it can bind the splash manager
 * on Success. OAIDs are read cache-first, from UMConfigure or OaidHelper, and are saved to
 * AdLocalCache when non-empty before launch and system reports are sent.
 */
package com.welveno.android.ad.core

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.welveno.android.ad.core.config.AdConfig
import com.welveno.android.ad.core.splash.SplashAdManager
import com.welveno.android.ad.network.Result
import com.welveno.android.ad.repository.ReportHelper
import com.welveno.android.ad.repository.Repositories
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.utils.AdLog
import com.welveno.android.ad.utils.NetworkUtils
import com.welveno.android.ad.utils.UmengHelper
import com.welveno.android.sysinfo.CpuDataNativeProvider
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private const val TAG = "CJAdSdk.Init"

object AdSdk {
    lateinit var appContext: Context

    /**
     * A fresh UUID is made once per process on first access, so each process start passes a
     * different publisher device ID to the mediation config.
     */
    val publisherDeviceId: String by lazy {
        UUID.randomUUID().toString()
    }

    /**
     * Scope tied to the process lifecycle owner; coroutines launched here without a dispatcher run
     * on the main thread and live as long as the process.
     */
    val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    val splashAdManager: SplashAdManager by lazy {
        SplashAdManager()
    }

    // access adConfig before init will throw exception
    private lateinit var _adConfig: AdConfig

    var debug = false

    var isVip = false

    val adImageLoader: AdImageLoader by lazy {
        GlideImageLoader()
    }

    fun init(app: Application, adConfig: AdConfig) {
        appContext = app.applicationContext
        //加载msaoaidsec库
        System.loadLibrary("msaoaidsec")

        //加载cpuinfo-libs库
        System.loadLibrary("cpuinfo-libs")
        CpuDataNativeProvider.initLibrary()

        AdLog.init()
        AdLog.d(TAG, "AdSdk init start.")
        // Must be set before awaitForInitGroMore below, which calls isHuaweiChannel and reads
        // _adConfig directly; reading it earlier throws UninitializedPropertyAccessException.
        this._adConfig = adConfig
        AdLog.d(TAG, "init MMKV.")
        // MMKV is initialised ahead of the local cache setup and the cached OAID and consent reads
        // that follow.
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        AdLocalCache.init()
        AdLog.d(TAG, "init NetworkUtils.")
        NetworkUtils.init(app.applicationContext)
        // 加载广告轮播配置
        loadAdLoopPlay()

        // Only launches work and returns at once; the SDK itself starts later, after both the ad
        // switch and the consent flow have emitted.
        awaitForInitGroMore(app, adConfig)
        splashAdManager.registerActivityCallbacks(app)
        appScope.launch {
            // adInitState is a StateFlow, so the current Idle value arrives first and is ignored,
            // as is BlockedByPrivacyDialog; bindToLifecycle runs on each change to Success.
            adInitState.collectLatest {
                if (it is AdInitState.Success) {
                    AdLog.d(TAG, "AdSdk init success. ")
                    splashAdManager.bindToLifecycle()
                } else if (it is AdInitState.Error) {
                    AdLog.e(TAG, it.message)
                }
            }
        }
    }

    /**
     * 加载广告轮播配置
     */
    fun loadAdLoopPlay(){
        // Fire-and-forget on the app scope: the result is only logged, and an error does not stop
        // the rest of init.
        appScope.launch {
            AdLog.d(TAG, "start to loadAdLoopConfig ")
            val response = Repositories.adRepository.loadAdLoopConfig()
            when(response){
                is Result.Success -> {
                    AdLog.d(TAG, "loadAdLoopConfig success")
                }
                is Result.Error -> {
                    AdLog.d(TAG, "loadAdLoopConfig error, code ${response.error.errorCode}, msg ${response.error.errorMessage}")
                }
            }
        }
    }

    /**
     * Cache-first: when AdLocalCache holds an OAID it is returned without calling UMConfigure,
     * otherwise the coroutine suspends until the listener reports. A null or empty answer is
     * returned as is but never cached, so the next call asks again.
     */
    suspend fun getOaidFromUM(context: Context) = suspendCoroutine<String?> {
        AdLog.d(TAG, "start to load oaid from UM.")
        val startTime = System.currentTimeMillis()
        if (AdLocalCache.oaid.isEmpty()) {
            UMConfigure.getOaid(context, object : OnGetOaidListener {

                override fun onGetOaid(oaId: String?) {
                    if (!oaId.isNullOrEmpty()) {
                        // save oaid
                        AdLocalCache.oaid = oaId
                        AdLog.d(
                            TAG,
                            "load oaid success from UM, value : $oaId, cost ${System.currentTimeMillis() - startTime}"
                        )
                    }

                    it.resume(oaId)
                }
            })
        } else {
            AdLog.d(
                TAG,
                "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - startTime}"
            )
            it.resume(AdLocalCache.oaid)
        }
    }

    /**
     * Same cache-first pattern as getOaidFromUM, but the fallback source is OaidHelper, which
     * receives accessPem; only non-empty results are stored.
     */
    suspend fun getOaidFromSdk(context: Context, accessPem: String?) =
        suspendCoroutine<String?> {
            AdLog.d(TAG, "start to load oaid from SDK.")
            val startTime = System.currentTimeMillis()
            if (AdLocalCache.oaid.isEmpty()) {
                OaidHelper(object : OaidHelper.AppOaidCallBack {
                    override fun getOaidCallBack(oaid: String?) {
                        if (!oaid.isNullOrEmpty()) {
                            // save oaid
                            AdLocalCache.oaid = oaid
                            AdLog.d(
                                TAG,
                                "load oaid success from SDK, value : $oaid, cost ${System.currentTimeMillis() - startTime}"
                            )
                        }
                        it.resume(oaid)
                    }
                }).getDeviceIds(context, accessPem)
            } else {
                AdLog.d(
                    TAG,
                    "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - startTime}"
                )
                it.resume(AdLocalCache.oaid)
            }
        }

    fun isHuaweiChannel(): Boolean {
        // Reads _adConfig directly rather than through adConfig, so calling this before init
        // throws the lateinit error instead of IllegalAccessException.
        return _adConfig.channelInfoProvider.channel == "004"
    }

    /**
     * Suspends before returning the flow because channel "004" needs the OAID first. Example: with
     * channel "004", an empty cache and a null UM answer, oaid becomes "", no reports are sent and
     * loadAdSwitchV5 gets an empty string; any other channel skips OAID work and uses
     * loadAdSwitchV4.
     */
    suspend fun adSwitchFlow(context: Context): Flow<Result<*>> {
        return if (isHuaweiChannel()) {
            val oaid = getOaidFromUM(context) ?: ""
            if (oaid.isNotEmpty()) {
                ReportHelper.reportAppLaunch(oaid)

                // report sys info
                ReportHelper.reportSysInfo()
            }
            Repositories.adRepository.loadAdSwitchV5(oaid)
        } else {
            Repositories.adRepository.loadAdSwitchV4()
        }
    }

    fun awaitForInitGroMore(context: Context, adConfig: AdConfig) {

        appScope.launch {
            // combine emits only after both flows have produced a value, then again on every later
            // value of either; collectLatest cancels the previous block when a new pair arrives.
            combine(
                adSwitchFlow(context), AdLocalCache.privacyAgreeFlow
            ) { adSwitch, privacyAgreed ->
                Pair(privacyAgreed, adSwitch)
            }.collectLatest { (privacyAgreed, adSwitchResult) ->
                if (adSwitchResult is Result.Success) {
                    AdLog.d(
                        TAG, "ad switch load success, privacy agreed ${privacyAgreed} "
                    )

                    // An Error switch result does nothing, leaving adInitState at Idle. With
                    // consent the SDK is initialised; without it, compliant mode sets
                    // BlockedByPrivacyDialog until privacyAgreeFlow later emits true, while
                    // non-compliant mode initialises anyway.
                    if (privacyAgreed) {
                        doInitial(context, adConfig)
                    } else {
                        if (AdConfigCache.isCompliant) {
                            adInitState.value = AdInitState.BlockedByPrivacyDialog
                        } else {
                            doInitial(context, adConfig)
                        }
                    }
                }

            }
        }
    }


    /**
     * Guards against a second start while TTAdSdk.start is pending; both start callbacks clear it,
     * so after a failure a later doInitial call can try again.
     */
    private var isInitializing = false

    fun doInitial(context: Context, adConfig: AdConfig) {
        // Example: a consent emission after Success returns here because isSdkInit is true; one
        // arriving while start is pending returns because isInitializing is true.
        if (isSdkInit() || isInitializing) return

        isInitializing = true

        AdLog.d(TAG, "preInitGroMore.")
        // TTAdSdk.init with the built configuration has to run before startInitGroMore calls
        // TTAdSdk.start.
        preInitGroMore(context, adConfig)

        AdLog.d(TAG, "start init sdk with config $adConfig .")
        startInitGroMore()


        if (!isHuaweiChannel()) {
            // Other channels fetch the OAID only after the start has been requested, on the IO
            // dispatcher; OaidHelper is tried only when UMConfigure gives null or empty, and
            // reports go out only for a non-empty value.
            appScope.launch(Dispatchers.IO) {
                var oaid: String? = getOaidFromUM(context)
                //未获取到设备oaid，从SDK取
                if (oaid.isNullOrEmpty()) {
                    oaid = getOaidFromSdk(context, adConfig.accessPem)
                }
                if (!oaid.isNullOrEmpty()) {
                    ReportHelper.reportAppLaunch(oaid)

                    // report sys info
                    ReportHelper.reportSysInfo()

                    // update black product id
                    ReportHelper.updateBlackId()
                }
            }
        }

        // Runs right after the launch above, without waiting for the OAID lookup to finish.
        UmengHelper.init(context)
    }

    fun preInitGroMore(context: Context, adConfig: AdConfig) {
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                // 设置穿山甲广告联盟appId
                .appId(adConfig.adParamsProvider.pangolinId)
                // 设置穿山甲广告联盟app名字
                .appName(adConfig.appInfoProvider.appName)
                // 是否是穿山甲广告联盟的debug模式
                .debug(debug)
                // 是否使用聚合
                .useMediation(true)
                //穿山甲广告联盟的下载类型，可以根据需求来确定
                .directDownloadNetworkType(2, 3, 5, 4, 1, 6)
                .paid(false)
                // 设置全局默认的title样式
                .titleBarTheme(1)
                // 当为前台广告样式时，展示通知栏的结果通知
                .allowShowNotify(true)
                // 添加MediationConfig，之前需要调用setUseMediation(true)
                .setMediationConfig(
                    MediationConfig.Builder() // 设置用户相关信息
                        .setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment().apply {
                            // Read at init time, so mediation receives the user ID and channel
                            // current at this moment.
                            userId = adConfig.userIdProvider.getUserId() // 用户id
                            channel = adConfig.channelInfoProvider.channel // 渠道
                        })
                        // 是否允许聚合自己的请求，用于测试
                        .setOpenAdnTest(debug)
                        // 设置设备相关数据
                        .setPublisherDid(publisherDeviceId)
                        // 设置全局是否使用https
                        .setHttps(true)
                        .build()
                )
                .build()
        )
    }

    // start to init sdk
    fun startInitGroMore() {
        // Skips the start when the state is already Success and the SDK reports ready.
        if (isSdkInit()) return
        AdLog.d(TAG, "startInitGroMore.")
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AdLog.d(TAG, "gromore init success.")
                // Writing the state wakes the collector in init, which then binds the splash
                // manager.
                adInitState.value = AdInitState.Success
                isInitializing = false
            }

            override fun fail(code: Int, message: String?) {
                AdLog.d(TAG, "gromore init failed.")
                adInitState.value = AdInitState.Error(code, message)
                isInitializing = false
            }
        })
    }

    val adConfig: AdConfig get() {
        // Fails with IllegalAccessException before init has stored the config.
        if (!this::_adConfig.isInitialized) throw IllegalAccessException("you can not access adConfig before init")
        return _adConfig
    }

    fun showAd(): Boolean {
        // Ads are shown only when the user is not VIP and neither the black flag nor the
        // inCompliant check holds.
        return !isVip && !isBlack()
    }

    fun isBlack(): Boolean {
        return AdConfigCache.isBlack || AdConfigCache.inCompliant()
    }

    val adInitState = MutableStateFlow<AdInitState>(AdInitState.Idle)

    /**
     * Both must hold, so a Success state alone is not enough if TTAdSdk does not report ready.
     */
    fun isSdkInit() = adInitState.value == AdInitState.Success && TTAdSdk.isSdkReady()

    val topActivity: Activity?
        get() = splashAdManager.topActivity

    /**
     * Idle until the first outcome; Error carries the code and message from the start callback;
     * BlockedByPrivacyDialog means the switch loaded but consent is pending in compliant mode.
     */
    sealed interface AdInitState {
        data object Idle : AdInitState
        data object Success : AdInitState
        data class Error(val code: Int, val message: String?) : AdInitState
        data object BlockedByPrivacyDialog : AdInitState
    }

}
