/*
 * Formats dates and times for display. Month and weekday names come from the app's string
 * resources through MicroContext.getApplication(), and clock formats follow the system 12/24-hour
 * setting. The object is stateless, and each call builds its own SimpleDateFormat, so no formatter
 * is shared between threads. The two weekday functions use the same day-of-week congruence: one
 * returns a number and the other a localized name.
 */
package com.tuya.smart.scene.business.util

import android.app.Application
import android.content.Context
import android.provider.Settings

import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.business.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * format time by parameter
     */
    fun format(time: Long, format: String): String {
        // DateFormat.format reads a Long argument as epoch milliseconds.
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(time)
    }

    /**
     * return the month name for a two-digit month, January by default
     */
    fun formatMonthString(month: String): String {
        // Only exact two-digit strings match. Inputs like "1", "13" or "" fall through to January.
        return when (month) {
            "01" -> MicroContext.getApplication().resources.getString(R.string.message_center_jan)
            "02" -> MicroContext.getApplication().resources.getString(R.string.message_center_feb)
            "03" -> MicroContext.getApplication().resources.getString(R.string.message_center_mar)
            "04" -> MicroContext.getApplication().resources.getString(R.string.message_center_apr)
            "05" -> MicroContext.getApplication().resources.getString(R.string.message_center_may)
            "06" -> MicroContext.getApplication().resources.getString(R.string.message_center_jun)
            "07" -> MicroContext.getApplication().resources.getString(R.string.message_center_jul)
            "08" -> MicroContext.getApplication().resources.getString(R.string.message_center_aug)
            "09" -> MicroContext.getApplication().resources.getString(R.string.message_center_sep)
            "10" -> MicroContext.getApplication().resources.getString(R.string.message_center_oct)
            "11" -> MicroContext.getApplication().resources.getString(R.string.message_center_nov)
            "12" -> MicroContext.getApplication().resources.getString(R.string.message_center_dec)
            else -> MicroContext.getApplication().resources.getString(R.string.message_center_jan)
        }
    }

    /**
     * from calender return week
     */
    fun formatWeekDay(y: Int, m: Int, d: Int): Int {
        var year = y
        var month = m
        var day = d
        // January and February count as months 13 and 14 of the previous year, so a leap day falls
        // at the end of the counted year.
        if (month == 1 || month == 2) {
            year--
            month += 12
        }
        // The result is 0 for Monday through 6 for Sunday. For example, 2024-01-01 becomes year
        // 2023, month 13, day 1, giving 1+26+8+2023+505-20+5 = 2548, and 2548 % 7 = 0 (Monday).
        var weekDay = (day + 2 * month + 3 * (month + 1) / 5 + year +
                year / 4 - year / 100 + year / 400) % 7
        // For non-negative years the result is already in 0..6, so this mapping changes nothing.
        // The +1 below gives 1 for Monday through 7 for Sunday, so 2024-01-01 returns 1.
        val newWeekDay = when (weekDay) {
            in 1..6 -> weekDay
            else -> 0
        }
        return newWeekDay + 1
    }

    /**
     * from calender return week string
     */
    fun formatWeekDayString(y: Int?, m: Int?, d: Int?): String {
        // If any part of the date is missing, the function returns an empty string instead of a
        // weekday.
        if (y == null || m == null || d == null) {
            return ""
        }
        var year = y!!
        var month = m!!
        var day = d!!
        if (month == 1 || month == 2) {
            year--
            month += 12
        }
        var weekDay = (day + 2 * month + 3 * (month + 1) / 5 + year +
                year / 4 - year / 100 + year / 400) % 7
        // Index 0 (Monday) maps to single_week_one, and the other indexes follow in order up to 6
        // (Sunday).
        val newWeekDay = when (weekDay) {
            0 -> MicroContext.getApplication().resources.getString(R.string.single_week_one)
            1 -> MicroContext.getApplication().resources.getString(R.string.single_week_two)
            2 -> MicroContext.getApplication().resources.getString(R.string.single_week_three)
            3 -> MicroContext.getApplication().resources.getString(R.string.single_week_four)
            4 -> MicroContext.getApplication().resources.getString(R.string.single_week_five)
            5 -> MicroContext.getApplication().resources.getString(R.string.single_week_six)
            6 -> MicroContext.getApplication().resources.getString(R.string.single_week_seven)
            else -> MicroContext.getApplication().resources.getString(R.string.single_week_one)
        }
        return newWeekDay
    }


    /**
     * format time as hours and minutes following the system 12/24-hour setting
     */
    fun formatY(context: Context, time: Long): String {
        var sdf: SimpleDateFormat? = null
        // TIME_12_24 can be null when the setting was never set. Only the exact value "12" selects
        // the 12-hour pattern, and anything else falls back to 24-hour.
        val strTimeFormat = Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
        sdf = if ("12" == strTimeFormat) {
            // This pattern puts the AM/PM marker first, e.g. "PM 3:05", where the 24-hour branch
            // gives "15:05".
            SimpleDateFormat("aa h:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }
        return sdf.format(Date(time))
    }

    fun format(context: Context, time: Long): String {
        var sdf: SimpleDateFormat? = null
        val strTimeFormat = Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
        sdf = if ("12" == strTimeFormat) {
            // This pattern includes seconds and puts the marker last, e.g. "3:05:09 PM", where the
            // 24-hour branch gives "15:05:09".
            SimpleDateFormat("h:mm:ss aa", Locale.getDefault())
        } else {
            SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        }
        return sdf.format(Date(time))
    }

}
