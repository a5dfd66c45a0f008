/*
 * Tracks the most recently started or resumed Activity through activity callbacks, and decides
 * whether to load a splash ad whenever the process lifecycle reaches onStart. Two setup calls are
 * needed: registerActivityCallbacks keeps topActivity filled, and bindToLifecycle makes onStart
 * trigger startSplashAd. One state flow holds the ad state. startSplashAd skips while it is
 * Loading or Shown; otherwise it checks topActivity and the show policy on the process scope, then
 * either loads the ad or sets Closed. IColdSplash screens reset the state to Idle when created and
 * may always show, while a hot start launches HotSplashAdLauncherActivity instead.
 */
package com.welveno.android.ad.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.ad.utils.AdLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashAdManager : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // 当前可见的 Activity，弱引用避免泄漏
    private var currentActivityRef = WeakReference<Activity?>(null)
    val topActivity: Activity? get() = currentActivityRef.get()

    // 延迟初始化
    val appScope: LifecycleCoroutineScope by lazy { ProcessLifecycleOwner.get().lifecycleScope }

    /**
     * Written by updateSplashAdState, close, onActivityCreated and loadSplashAd; startSplashAd
     * reads it to avoid starting a second load.
     */
    private val _splashAdStateFlow = MutableStateFlow<SplashAdState>(SplashAdState.Idle)

    fun updateSplashAdState(newState: SplashAdState) {
        _splashAdStateFlow.value = newState
    }

    fun registerActivityCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun bindToLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A fresh IColdSplash screen resets the state to Idle, so a Loading or Shown left from
        // earlier cannot make startSplashAd skip.
        if (activity is IColdSplash) {
            // 代码冷启时，手动重设为 Idle
            AdLog.d("CJAdSdk.AdLoad.Splash", "code splash launch, set splashAdState to Idle")
            _splashAdStateFlow.value = SplashAdState.Idle
        }

        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityCreated ${activity.javaClass.name}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStarted ${activity.javaClass.name}")
    }


    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityResumed ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityPaused ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityStopped ${activity.javaClass.name}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivitySaveInstanceState ${activity.javaClass.name}")
    }

    /**
     * Only the held Activity's own end clears it: a screen closed below a newer one leaves that one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivityRef.get() === activity) currentActivityRef.clear() // 清理引用
        AdLog.d("CJAdSdk.AdLoad.Splash", "onActivityDestroyed ${activity.javaClass.name}")
    }

    fun close() {
        // Closed is neither Loading nor Shown, so a later startSplashAd is allowed to load again.
        _splashAdStateFlow.value = SplashAdState.Closed
    }

    // 判断当前 Activity 上是否能弹出开屏广告
    fun canShowSplashAd(activity: Activity): Boolean {
        // A cold splash screen skips the AdLocalCache policy check entirely.
        if (activity is IColdSplash) {
            // 代码主动冷启动，肯定展示开屏
            return true
        }

        return AdLocalCache.canShowSplashAd()
    }


    // 应用级生命周期监听，只监听这一个事件
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AdLog.d("CJAdSdk.AdLoad.Splash", "app enter from background, onStart")
        // Fires only if bindToLifecycle has added this observer.
        startSplashAd()
    }


    fun startSplashAd() {
        // 正在加载时不重复加载
        if (_splashAdStateFlow.value == SplashAdState.Loading) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is loading , skip load.")
            return
        }

        // 正在展示时不重复加载
        if (_splashAdStateFlow.value == SplashAdState.Shown) {
            AdLog.d("CJAdSdk.AdLoad.Splash", "Splash is showing , skip load.")
            return
        }

        // Sets Closed when no activity is held (for example, after the held one was destroyed) or
        // when the policy refuses.
        appScope.launch {
            val targetActivity = topActivity
            if (targetActivity != null && canShowSplashAd(targetActivity)) {
                loadSplashAd(targetActivity)
            } else {
                close() // 如果没有合适的 Activity 或者策略不允许，确保流被重置
            }
        }
    }

    // 是否是冷启动
    fun isColdLaunch(): Boolean {
        val activity = topActivity
        // Reads topActivity, not the activity passed to loadSplashAd.
        return activity != null && activity is IColdSplash
    }

    fun loadSplashAd(activity: Activity) {
        // Set before branching, so repeated onStart calls are skipped on both the cold and hot
        // paths.
        _splashAdStateFlow.value = SplashAdState.Loading

        val coldLaunch = isColdLaunch()
        AdLog.d("CJAdSdk.AdLoad.Splash", "SplashAdManager start to loadSplashAd , coldLaunch $coldLaunch , from activity ${activity.javaClass.name}")
        if (coldLaunch) {
            // 冷启动，无需再启动闪屏页
            return
        }

        // 热启动，start 闪屏页
        val intent = Intent(activity, HotSplashAdLauncherActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Started from the current top activity's context.
        activity.startActivity(intent)
    }

}
