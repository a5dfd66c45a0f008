package com.welveno.android.ad.core.splash

import android.os.Bundle
import android.os.Process
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.AdSdk
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.VoidAction
import com.welveno.android.ad.repository.localcache.AdLocalCache
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

/**
 * The cold-launch splash screen that the host app's launcher extends: it shows the host's splash
 * view (AdConfig.splashAdView), asks for privacy consent while AdSdk init is blocked by it, shows
 * one splash ad once AdSdk is ready, then calls launchMain() and finishes.
 */
abstract class SplashAdLauncherActivity : AppCompatActivity(), IColdSplash {

    /**
     * viewModels() keeps this across activity recreation, and with it the splash count.
     */
    private val viewModel: SplashAdViewModel by viewModels()

    private val splashAdView: SplashAdView
        get() = AdSdk.adConfig.splashAdView

    /**
     * Accepting stores the consent, which lets AdSdk init go on; refusing ends the app.
     */
    private val privacyChain = object : PrivacyDialogBlockChain {
        override fun onAccept(action: VoidAction) {
            // Stored before action() runs, so the blocked init sees the consent when it resumes.
            AdLocalCache.isPrivacyAgree = true
            action()
        }

        override fun onDenied() {
            // Refusing ends the whole process, not only this screen.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    /** Opens the app's main screen; the splash finishes itself afterwards. */
    abstract fun launchMain()

    abstract fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(splashAdView.createContentView(this))
        splashAdView.startProgressAnimation()
        lifecycleScope.launch {
            // Collects for the lifetime of lifecycleScope. A Success seen again would call
            // showSplashAd again, hence the count guard there.
            viewModel.adInitState.collect { state ->
                when (state) {
                    AdSdk.AdInitState.Idle -> Unit
                    AdSdk.AdInitState.BlockedByPrivacyDialog -> showPrivacyDialog(privacyChain, false)
                    AdSdk.AdInitState.Success -> showSplashAd()
                    is AdSdk.AdInitState.Error -> closeSplash()
                }
            }
        }
    }

    private fun showSplashAd() {
        // The view model outlives a recreated activity, so a splash already started is not loaded
        // again.
        if (viewModel.currentSplashAdCount > 0) return
        // Counted before the launch, so a second Success that arrives while the ad is loading is
        // ignored.
        viewModel.currentSplashAdCount++
        lifecycleScope.launch {
            loadAndRenderSplashAd(this@SplashAdLauncherActivity, splashAdView.findSplashContainer(), true) {
                closeSplash()
            }
        }
    }

    /**
     * Reached both from an init error and from the end of the ad. Teardown happens before
     * launchMain, then the splash finishes.
     */
    private fun closeSplash() {
        AdSdk.splashAdManager.close()
        splashAdView.cancelProgressAnimation()
        splashAdView.removeAllViewsInContainer()
        launchMain()
        finish()
    }
}
