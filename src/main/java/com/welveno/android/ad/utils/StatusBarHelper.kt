package com.welveno.android.ad.utils

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Status bar look of a screen, done by QMUI.
 */
object StatusBarHelper {
    /** The content is drawn under a transparent status bar. */
    fun translucent(activity: Activity) = QMUIStatusBarHelper.translucent(activity)

    /** Dark status bar text and icons, for light screens. */
    fun setStatusBarLightMode(activity: Activity) = QMUIStatusBarHelper.setStatusBarLightMode(activity)

    /** Light status bar text and icons, for dark screens. */
    fun setStatusBarDarkMode(activity: Activity) = QMUIStatusBarHelper.setStatusBarDarkMode(activity)
}
