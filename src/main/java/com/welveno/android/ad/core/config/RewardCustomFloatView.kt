/*
 * Two-step hook for a custom reward-video float view: build the view from an inflater, then
 * receive the created view.
 */
package com.welveno.android.ad.core.config

import android.view.LayoutInflater
import android.view.View

/**
 * 激励视频悬浮窗
 */
interface RewardCustomFloatView {
    /**
     * 返回自定义悬浮窗view
     */
    fun onCreateView(inflater: LayoutInflater): View

    fun onViewCreated(view: View)

}
