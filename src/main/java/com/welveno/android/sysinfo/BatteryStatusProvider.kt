package com.welveno.android.sysinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToLong

object BatteryStatusProvider {
    /**
     * Round a [Double] with precision of 2 decimal places
     */
    fun Double.round2(): Double {
        // roundToLong throws on NaN, and the catch then returns the value unrounded. For example,
        // 57.456 becomes 5745.6, rounds to 5746, and ends as 57.46.
        return try {
            (this * 100).roundToLong() / 100.0
        } catch (error: Exception) {
            // Never crash here
            this
        }
    }

    /**
     * Get [Intent] that contains the current battery information
     */
    fun getBatteryStatusIntent(context: Context): Intent? {
        val batteryStatusFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        // When you request for the BATTERY_CHANGED broadcast using a
        // receiver of null, it will return the battery information once
        // immediately. Otherwise, it will return that information whenever
        // it changes and it won't stop the OS from going to sleep.
        return context.registerReceiver(null, batteryStatusFilter)
    }

    /**
     * Get [BatteryStatus] from [Context]
     */
    fun getBatteryStatus(context: Context): BatteryStatus {
        // With no sticky battery intent, the result is all defaults: not charging, type -1, level
        // 0.0.
        val batteryStatus = getBatteryStatusIntent(context) ?: return BatteryStatus()

        // Are we charging / charged?
        val status: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery also counts as charging.
        val isCharging: Boolean = (status == BatteryManager.BATTERY_STATUS_CHARGING)
            || (status == BatteryManager.BATTERY_STATUS_FULL)

        // How are we charging?
        val chargingType: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

        // Calculate current battery level
        val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // -1 marks an extra that is missing from the intent.
        val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // A missing level or scale gives 0.0, which looks the same as an empty battery. For
        // example, level 3 with scale 7 gives 42.857… and is stored as 42.86.
        val levelPercentage: Double = if (level == -1 || scale == -1) 0.0 else {
            ((level.toFloat() / scale.toFloat()) * 100.0).round2()
        }

        return BatteryStatus(isCharging, chargingType, levelPercentage)
    }

    /**
     * Data class that stores battery information, including:
     *  - isCharging: is device currently charging
     *  - chargingType: battery charging type
     *  - levelPercentage: battery level percentage
     * @see BatteryManager
     */
    data class BatteryStatus(
        val isCharging: Boolean = false,
        val chargingType: Int = -1,
        val levelPercentage: Double = 0.0
    )
}
