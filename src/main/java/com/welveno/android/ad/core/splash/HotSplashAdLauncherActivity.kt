package com.welveno.android.ad.core.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.AdSdk
import kotlinx.coroutines.launch

/**
 * The splash that SplashAdManager opens when the app comes back to the foreground: one splash ad
 * in the host's splash view, then it closes and the screen below shows again.
 */
class HotSplashAdLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashAdView = AdSdk.adConfig.splashAdView
        setContentView(splashAdView.createContentView(this))
        splashAdView.startProgressAnimation()
        lifecycleScope.launch {
            // false marks a hot launch for the SDK loader.
            loadAndRenderSplashAd(this@HotSplashAdLauncherActivity, splashAdView.findSplashContainer(), false) {
                // The same teardown as the cold splash's closeSplash, but without launchMain,
                // because the screen below is still there.
                AdSdk.splashAdManager.close()
                splashAdView.cancelProgressAnimation()
                splashAdView.removeAllViewsInContainer()
                finish()
            }
        }
    }
}
