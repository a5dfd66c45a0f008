package com.welveno.android.sysinfo

/**
 * The charging flag in the call form the ad repository reads it.
 */
fun BatteryStatusProvider.BatteryStatus.isCharging(): Boolean = isCharging
