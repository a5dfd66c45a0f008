package com.welveno.android.ad.core.splash

import android.app.Activity
import android.view.ViewGroup
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdLoadState
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.repository.localcache.AdLocalCache

/**
 * Loads one splash ad into the container, the local one when the loop-play rule lets it load and
 * the SDK's otherwise, and keeps SplashAdManager's state in step. onAdFinished runs once, when the
 * ad closes or when none could be loaded or shown; no ad shows while AdSdk.showAd() is false.
 */
internal suspend fun loadAndRenderSplashAd(
    activity: Activity,
    adContainer: ViewGroup,
    coldLaunch: Boolean,
    onAdFinished: () -> Unit,
) {
    if (!AdSdk.showAd()) {
        onAdFinished()
        return
    }
    val manager = AdSdk.splashAdManager
    // Set before any load, so the manager sees a splash in progress even when none ends up
    // loading.
    manager.updateSplashAdState(SplashAdState.Loading)
    val renderCallback = object : AdRenderCallback {
        override fun onAdShow(ad: Ad, width: Int, height: Int) {
            super.onAdShow(ad, width, height)
            manager.updateSplashAdState(SplashAdState.Shown)
            // canShowSplashAd measures the hot-launch interval from this time.
            AdLocalCache.splashAdShowTime = System.currentTimeMillis()
        }

        override fun onAdClosed(ad: Ad) {
            // Destroyed before onAdFinished, because callers finish the activity there.
            ad.destroy()
            onAdFinished()
        }

        override fun onAdShowFail(code: Int, message: String?) {
            super.onAdShowFail(code, message)
            // A show failure ends like a close, so the caller never waits for an ad that will not
            // come.
            onAdFinished()
        }
    }
    val local = LocalSplashAdLoader().load(activity)
    if (local is AdLoadState.Success) {
        manager.updateSplashAdState(SplashAdState.LoadSuccess(local.ad))
        // Assumes a local success holds a LocalSplashAd. Any other Ad type throws
        // ClassCastException.
        LocalSplashRender(activity, adContainer).render(local.ad as LocalSplashAd, renderCallback)
        return
    }
    // coldLaunch only affects the SDK loader.
    when (val sdk = SplashAdLoader(coldLaunch, adContainer).load(activity)) {
        is AdLoadState.Success -> {
            manager.updateSplashAdState(SplashAdState.LoadSuccess(sdk.ad))
            SplashRender(adContainer).render(sdk.ad as SplashAd, renderCallback)
        }

        is AdLoadState.Error -> onAdFinished()
    }
}
