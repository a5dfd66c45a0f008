package com.welveno.android.ad.core.splash

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * createContentView builds the screen; findSplashContainer must return the FrameLayout within it
 * that receives the SDK ad View.
 */
public interface SplashAdView {
    /**
     * 创建你的广告展示 UI
     */
    fun createContentView(context: Context): View

    /**
     * 获取用于承载 SDK 广告 View 的容器
     */
    fun findSplashContainer(): FrameLayout

    /**
     * 开始展示进度条动画
     */
    fun startProgressAnimation()

    /**
     * 取消进度条动画
     */
    fun cancelProgressAnimation()

    /**
     * 移除容器内所有子 View。
     */
    fun removeAllViewsInContainer()
}
