/*
 * Date helpers: tomorrowTime adds one calendar day to the current time, and isSameDay compares a
 * timestamp with today's local date by year and day-of-year.
 */
package com.welveno.android.ad.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val dateFormat: DateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}

/**
 * 获取明天此刻的时间戳
 */
internal fun tomorrowTime(): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Adding a calendar day rather than a fixed 86,400,000 ms keeps the wall-clock time across
    // daylight-saving changes.
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return calendar.timeInMillis
}

fun isSameDay(timestamp: Long): Boolean {
    val oldCalendar = Calendar.getInstance()
    oldCalendar.timeInMillis = timestamp
    val oldYear = oldCalendar.get(Calendar.YEAR)
    val oldDay = oldCalendar.get(Calendar.DAY_OF_YEAR)

    // Reuses the same Calendar, which works only because oldYear and oldDay were read before it is
    // reset to now.
    val nowCalendar = oldCalendar
    nowCalendar.timeInMillis = System.currentTimeMillis()
    val nowYear = nowCalendar.get(Calendar.YEAR)
    val nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR)

    return oldYear == nowYear && oldDay == nowDay

}
