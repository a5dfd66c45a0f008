/*
 * Passes screen measures through to QMUI and detaches views, so an ad view can be added to another
 * container.
 */
package com.welveno.android.ad.utils

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * Screen sizes (pixels) and view placement for ad views.
 */
internal object DisplayHelper {
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun getScreenWidth(activity: Activity): Int = QMUIDisplayHelper.getScreenWidth(activity)

    fun getScreenHeight(activity: Activity): Int = QMUIDisplayHelper.getScreenHeight(activity)

    fun getStatusBarHeight(activity: Activity): Int = QMUIDisplayHelper.getStatusBarHeight(activity)

    /**
     * Divides by the system density: 300 px at density 3.0 gives 100 dp.
     */
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
