package com.welveno.android.ad.utils

import com.qmuiteam.qmui.util.QMUIDeviceHelper

/**
 * The device maker's system, as QMUI reads it from the build properties.
 */
object DeviceHelper {
    fun isMIUI() = QMUIDeviceHelper.isMIUI()

    fun isOppo() = QMUIDeviceHelper.isOppo()

    fun isVivo() = QMUIDeviceHelper.isVivo()

    fun isHuawei() = QMUIDeviceHelper.isHuawei()
}
