/*
 * Keeps the ad SDK's persistent state as properties of one singleton, each delegated to a typed
 * cache delegate that reads and writes the lazily obtained local cache. Privacy consent is also
 * mirrored into a StateFlow: the flow starts from the stored value, and each assignment to the
 * property pushes the new value through updatePrivacyValue. init() fills the register time once
 * and refreshes the derived device boot time.
 */
package com.welveno.android.ad.repository.localcache

import android.os.SystemClock
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.welveno.android.ad.cache.CacheFactory
import com.welveno.android.ad.cache.boolCache
import com.welveno.android.ad.cache.intCache
import com.welveno.android.ad.cache.longCache
import com.welveno.android.ad.cache.observableBoolCache
import com.welveno.android.ad.cache.stringCache
import com.welveno.android.ad.core.AdSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.absoluteValue

@Keep
object AdLocalCache {

    /**
     * Delegates receive this as a lambda, so the local cache is only resolved on first property
     * access.
     */
    private val cache by lazy { CacheFactory.localCache }

    // 注册时间（首次初始化时记录）
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var registerTime: Long  by longCache { cache }

    // 媒体广告id
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var oaid: String by stringCache { cache }

    // 用户总价值
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var totalCpm: Int by intCache { cache }

    // 激活事件上报状态
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activeReported: Boolean by boolCache { cache }

    // 再次激活事件上报状态
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReported: Boolean by boolCache { cache }

    // 再次激活事件上报的时间戳（毫秒）
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReportTime: Long by longCache { cache }

    // 用户总价值上报状态
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var accessCpmReported: Boolean by boolCache { cache }

    // 隐私协议勾选状态
    var isPrivacyAgree: Boolean by observableBoolCache(false, { value ->
        updatePrivacyValue(value)
    }) { cache }

    // 系统信息上报状态
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    internal var sysInfoReported: Boolean by boolCache { cache }

    // 隐私协议勾选状态的flow
    private val _privacyAgreeFlow = MutableStateFlow(isPrivacyAgree)
    /**
     * Collectors get the current consent at once; as a StateFlow, repeated equal values are not
     * emitted again.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    val privacyAgreeFlow: StateFlow<Boolean> = _privacyAgreeFlow.asStateFlow()

    // 当前总广告数
    var currentTotalAdCount: Int by intCache { cache }

    // 当前广告价值
    var currentAdValueCount: Int by intCache { cache }

    // 上次展示开屏广告时间
    var splashAdShowTime: Long by longCache { cache }

    // VIP 弹窗已展示状态
    var vipDialogShowed: Boolean by boolCache { cache }

    private fun updatePrivacyValue(newValue: Boolean) {
        _privacyAgreeFlow.value = newValue
    }

    fun canShowSplashAd(): Boolean {
        val timeDiffInMills = System.currentTimeMillis() - splashAdShowTime
        // The limit is compared against a millisecond difference: shown at 1,000,000 and now
        // 1,030,000 gives 30,000, which fails a 60,000 limit.
        return timeDiffInMills >= AdSdk.adConfig.adParamsProvider.reSplashTimeLimit
    }

    /**
     * 确保registerTime有值
     */
    private fun ensureRegisterTime(){
        // Only a non-positive value is replaced, so later init() calls keep the first recorded
        // time.
        if (registerTime <= 0){
            registerTime = System.currentTimeMillis()
        }
    }

    /**
     * 初始化注册时间与设备启动时间
     */
    fun init() {
        ensureRegisterTime()
        ensureDeviceStartTime()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var deviceStartTime: Long by longCache { cache }
    /**
     * 确保设备启动时间值，与记录值相差超过5秒时更新
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun ensureDeviceStartTime(){
        // Boot time as wall-clock time is now minus the time since boot, e.g. 1,700,000,000,000 -
        // 3,600,000 = 1,699,996,400,000.
        val currentDeviceStartTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1_000_000
        // The 5-second tolerance absorbs drift between the two clock reads; a larger gap means a
        // reboot or a wall-clock change.
        if ((currentDeviceStartTime - deviceStartTime).absoluteValue > 5000){
            deviceStartTime = currentDeviceStartTime
        }
    }
}
