/*
 * Provides the splash screen for the ad library. It inflates the launcher layout, exposes the
 * frame that holds the splash ad, and runs a looping progress bar until it is cancelled.
 * createContentView must be called before any other method, since they all use the lateinit
 * binding.
 */
package com.welveno.android.moneysavehelper.ad

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welveno.android.ad.core.splash.SplashAdView
import com.welveno.android.moneysavehelper.databinding.ActivityLauncherBinding

class SplashAdViewImpl : SplashAdView {
    private lateinit var binding: ActivityLauncherBinding

    private var animator: ObjectAnimator? = null

    override fun createContentView(context: Context): View {
        binding = ActivityLauncherBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun findSplashContainer(): FrameLayout {
        return binding.splashAdContainer
    }

    override fun removeAllViewsInContainer() {
    }

    override fun startProgressAnimation() {
        // Moves the bar's progress from 0 to 100 over 10 seconds, then jumps back to 0 and repeats
        // without end.
        animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
            duration = 10000             // 10 秒
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun cancelProgressAnimation() {
        // Does nothing if startProgressAnimation was never called.
        animator?.cancel()
    }
}
