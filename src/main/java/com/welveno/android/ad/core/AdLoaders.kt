package com.welveno.android.ad.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import com.welveno.android.ad.core.feed.FeedAdLoader
import com.welveno.android.ad.core.feed.FeedAdRenderer
import com.welveno.android.ad.core.feed.LocalFeedAdLoader
import com.welveno.android.ad.core.feed.LocalFeedAdRenderer
import com.welveno.android.ad.core.interstitial.InterstitialAdLoader
import com.welveno.android.ad.core.interstitial.InterstitialAdRenderer
import com.welveno.android.ad.core.interstitial.LocalInterstitialAdLoader
import com.welveno.android.ad.core.interstitial.LocalInterstitialAdRenderer
import com.welveno.android.ad.core.reward.LocalRewardAdLoader
import com.welveno.android.ad.core.reward.LocalRewardAdRenderer
import com.welveno.android.ad.core.reward.RewardAdLoader
import com.welveno.android.ad.core.reward.RewardAdRenderer
import com.welveno.android.ad.utils.DisplayHelper
import kotlinx.coroutines.launch

/**
 * What the app calls to show ads. Each kind first asks for a local ad, which the backend's rotation
 * pattern (AdLoopPlayCache) allows on some turns; when the pattern skips the turn or the local ad
 * fails to load, an SDK ad is loaded instead. No ad shows while AdSdk.showAd() is false.
 */
object AdLoaders {
    /** The ads shown in each host activity, released with it (AdAutoRelease). */
    internal val autoReleaseMap: MutableMap<Activity, AdAutoRelease> = HashMap()

    /** SDK interstitials loaded ahead, shown before a new one is loaded. */
    internal val adPool: MutableList<Ad> = mutableListOf()

    fun toast(activity: Activity, msg: String) {
        // Posted to the UI thread, so this may be called from coroutines or SDK callbacks.
        activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * onFinished runs once the interstitial has closed, or at once when none shows. After an SDK
     * interstitial has closed the next one is loaded ahead.
     */
    fun startInterstitialAd(activity: Activity, onFinished: () -> Unit = InterstitialAdFinishedNoOp) {
        // onFinished still runs when ads are off, so the caller's flow goes on.
        if (!AdSdk.showAd()) {
            onFinished()
            return
        }
        AppLifecycleScope().launch {
            val local = LocalInterstitialAdLoader().load(activity)
            // A local interstitial ends with onFinished alone. Only an SDK one triggers the
            // preload.
            if (local is AdLoadState.Success) {
                LocalInterstitialAdRenderer(activity).render(
                    local.ad, InterstitialAdRenderCallback(activity, InterstitialAdShowNoOp, onFinished)
                )
                return@launch
            }
            val callback = InterstitialAdRenderCallback(activity, InterstitialAdShowNoOp) {
                onFinished()
                // The preload starts after onFinished and in its own launch, so the caller's next
                // step does not wait for loading.
                AppLifecycleScope().launch { preloadInterstitialAd(activity) }
            }
            // A preloaded ad is taken out of the pool before it is rendered, so it is shown at
            // most once.
            val preloaded = adPool.removeFirstOrNull()
            if (preloaded != null) {
                InterstitialAdRenderer(activity).render(preloaded, callback)
            } else {
                loadAndRenderInterstitialAd(
                    InterstitialAdLoader(false), activity, InterstitialAdLoadedNoOp,
                    InterstitialAdRenderer(activity), callback, onFinished
                )
            }
        }
    }

    /**
     * Shows a feed ad in container, sized to its width; the ad is released with the activity.
     */
    fun startFeedAd(activity: Activity, container: ViewGroup) {
        if (!AdSdk.showAd()) return
        // One AdAutoRelease per activity, shared by every feed ad shown in it.
        val autoRelease = autoReleaseMap.getOrPut(activity) { AdAutoRelease(activity, AdAutoReleaseCallback) }
        val callback = FeedAdRenderCallback(FeedAdShownNoOp, autoRelease, FeedAdFinishedNoOp)
        AppLifecycleScope().launch {
            loadAndRenderLocalFeedAd(
                LocalFeedAdLoader(), activity, FeedAdLoadedNoOp, LocalFeedAdRenderer(activity, container), callback
            ) {
                AppLifecycleScope().launch {
                    // Before layout the container's width is 0, so the screen width is used
                    // instead.
                    val width = container.width.takeIf { it > 0 } ?: DisplayHelper.getScreenWidth(activity)
                    loadAndRenderFeedAd(
                        FeedAdLoader(width), activity, FeedAdLoadedNoOp, FeedAdRenderer(activity, container),
                        callback, FeedAdFinishedNoOp
                    )
                }
            }
        }
    }

    /**
     * onReward runs when the reward is granted; otherwise onClose gets the code of what ended the
     * attempt: a load error (-99 offline, -6 SDK load failed), or the show's outcome (0 closed
     * before the reward, -1 not shown, -2 video error).
     */
    fun startRewardAd(activity: Activity, onReward: () -> Unit, onClose: (Int) -> Unit) {
        if (!AdSdk.showAd()) {
            // -1 is the "not shown" code.
            onClose(-1)
            return
        }
        // Copied to locals because inside the object, onReward() would resolve to the object's own
        // member and call itself forever.
        val granted = onReward
        val ended = onClose
        val callback = object : RewardAdRenderCallback {
            override fun onReward() = granted()

            override fun onInvalid(code: Int) = ended(code)

            // A close reports nothing here; the outcome comes through onReward or onInvalid.
            override fun onAdClosed(ad: Ad) {}
        }
        AppLifecycleScope().launch {
            val local = LocalRewardAdLoader().load(activity)
            if (local is AdLoadState.Success) {
                LocalRewardAdRenderer(activity).render(local.ad, callback)
                return@launch
            }
            // Offline (-99) ends the attempt without trying the SDK. Other local errors fall
            // through to the SDK ad.
            if (local is AdLoadState.Error && local.code == -99) {
                onClose(local.code)
                return@launch
            }
            when (val sdk = RewardAdLoader().load(activity)) {
                is AdLoadState.Success -> RewardAdRenderer(activity).render(sdk.ad, callback)
                is AdLoadState.Error -> onClose(sdk.code)
            }
        }
    }
}
