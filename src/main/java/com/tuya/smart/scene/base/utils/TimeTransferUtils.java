/*
 * Formats and converts time values for scene screens. It parses and formats with SimpleDateFormat,
 * builds GMT offset labels, converts {hour, minute, second} arrays to and from seconds and to
 * localized text, converts between 12-hour and 24-hour strings, and decides whether a time range
 * ends on the next day. Arrays are int[3] for hours, minutes and seconds, or int[2] for hours and
 * minutes, filled by the caller's array.
 */
package com.tuya.smart.scene.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeTransferUtils {

    //将时间字符串按给定格式转换为时间戳
    public static long dateToStamp(String s, String format) {
        // A new formatter is built on each call, using the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // On a parse failure the current time is returned, because date starts as now.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String displayTimeZone(String displayTimeZone) {
        TimeZone tz = TimeZone.getTimeZone(displayTimeZone);
        // getRawOffset leaves out daylight saving, so the label shows the standard offset.
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset());
        // Takes the minutes remainder and makes it positive. For -4:30, the offset -16200000 ms
        // gives hours -4 and minutes -270; -270 - (-240) = -30, which becomes 30, and the label is
        // "(GMT-04:30)" through %03d.
        minutes = Math.abs(minutes - TimeUnit.HOURS.toMinutes(hours));
        // avoid -4:-30 issue
        String result = "";
        if (hours >= 0) {
            result = String.format("(GMT+%02d:%02d)", hours, minutes);
        } else {
            result = String.format("(GMT%03d:%02d)", hours, minutes);
        }
        return result;
    }

    /**
     * Fields equal to 0 are left out, so {1,0,5} gives "1" + hour text + "5" + second text. All
     * zeros still gives "0" plus the second text.
     */
    public static String hmsToS(Context mContext, int[] hms) {
        String text = "";
        if (hms[0] == 0 && hms[1] == 0 && hms[2] == 0) {
            text = "" + 0 + mContext.getResources().getString(R.string.ty_countdown_second);
        } else {
            text = (hms[0] == 0 ? "" : hms[0] + mContext.getResources().getString(R.string.ty_countdown_hour)) +
                    (hms[1] == 0 ? "" : hms[1] + mContext.getResources().getString(R.string.ty_countdown_minute)) +
                    (hms[2] == 0 ? "" : hms[2] + mContext.getResources().getString(R.string.ty_countdown_second));
        }
        return text;
    }

    public static String judgeDay(Context mContext, String startTime, String endTime) {
        // Compares the strings character by character, which orders correctly for zero-padded
        // "HH:mm". An end earlier than the start, such as "22:00" to "06:00", means the next day;
        // equal times count as today.
        if (endTime.compareTo(startTime) < 0) {
            return mContext.getResources().getString(R.string.scene_next_day);
        } else {
            return mContext.getResources().getString(R.string.scene_today);
        }
    }

    public static String judgeDay(Context context, int startPeriod, int endPeriod, String startTime, String endTime) {
        // In 12-hour mode both times are first turned into 24-hour strings so the string
        // comparison works.
        if (CommonUtil.isTimeMode12Hour(context)) {
            startTime = twelevTo24(startPeriod, startTime);
            endTime = twelevTo24(endPeriod, endTime);
            return judgeDay(context, startTime, endTime);
        } else {
            return judgeDay(context, startTime, endTime);
        }
    }

    /**
     * Fills the caller's int[2]. "135" gives {2,15}, and an empty or null string gives {0,0}. A
     * non-numeric string throws NumberFormatException.
     */
    public static void minutesToHoursAndMinutes(String minutes, int[] minutesToHoursAndMinutes) {
        if (!TextUtils.isEmpty(minutes)) {
            int minutesInt = Integer.parseInt(minutes);
            if (minutesInt >= 60) {
                minutesToHoursAndMinutes[0] = minutesInt / 60;
                minutesToHoursAndMinutes[1] = minutesInt % 60;
            } else {
                minutesToHoursAndMinutes[0] = 0;
                minutesToHoursAndMinutes[1] = minutesInt;
            }
        } else {
            minutesToHoursAndMinutes[0] = 0;
            minutesToHoursAndMinutes[1] = 0;
        }
    }

    public static int hmsToS(int[] hms) {
        // {1,2,3} gives 3600 + 120 + 3 = 3723.
        return hms[0] * 60 * 60 + hms[1] * 60 + hms[2];
    }

    public static int[] sToHms(int second) {
        int[] result = new int[3];
        // The inverse of hmsToS: 3723 gives {1,2,3}.
        result[0] = second / 60 / 60;
        result[1] = second / 60 % 60;
        result[2] = second % 60;
        return result;
    }

    public static String secondToShowText(Context mContext, int second) {
        int[] hms = TimeTransferUtils.sToHms(second);
        return TimeTransferUtils.hmsToS(mContext, hms);
    }

    public static String stampToDate(Long lt, String format) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Adds period × 12 to the hour, so period 1 with "3:05" gives "15:05". For periods 0 and 1,
     * hour "12" is reset to 0 first, so 12 with period 0 gives "00" and with period 1 gives "12".
     * The hour is zero-padded, minutes are kept as given or default to "00", and an empty time
     * gives "00:00".
     */
    public static String twelevTo24(int period, String time) {
        String hm = "00:00";
        if (!TextUtils.isEmpty(time)) {
            String[] t = time.split(":");
            int hour = Integer.parseInt(t[0]);
            if (period == 0 || period == 1) {
                if (TextUtils.equals(t[0], "12")) {
                    hour = 0;
                }
            }
            String minutes = "00";
            if (t.length == 2) {
                minutes = t[1];
            }
            return String.format(Locale.US, "%02d", hour + period * 12) + ":" + minutes;
        }
        return hm;
    }

    /**
     * 24 小时制转换 12 小时制
     */
    public static String twentyfourTo12(String time) {
        String[] t = time.split(":");
        String sour = t[0];
        // Relies on zero-padded hours for the string comparison. "00:mm" becomes am 12:mm, "24:00"
        // becomes pm 12:00, and "12:mm" is kept with pm. Other afternoon hours lose 12 with no
        // padding, so "15:30" becomes pm "3:30".
        if (time.compareTo("12:00") < 0) {
            if (TextUtils.equals(sour, "00")) {
                return MicroContext.getApplication().getString(R.string.timer_am) + " " + "12:" + t[1];
            } else {
                return MicroContext.getApplication().getString(R.string.timer_am) + " " + time;
            }
        } else {
            if (TextUtils.equals(time, "24:00")) {
                return MicroContext.getApplication().getString(R.string.timer_pm) + " " + "12:00";
            }

            if (TextUtils.equals(sour, "12")) {
                return MicroContext.getApplication().getString(R.string.timer_pm) + " " + time;
            }

            int num = Integer.valueOf(sour).intValue() - 12;
            return MicroContext.getApplication().getString(R.string.timer_pm) + " " + num + ":" + t[1];
        }
    }

    /**
     * 24 小时制转换 12 小时制
     */
    public static String twentyfourTo12OnlyTime(String time) {
        String[] t = time.split(":");
        Integer.parseInt(t[0]);
        String sour = t[0];
        // The "12:60" threshold puts every "12:mm" in this branch, where the hour is kept. "00:15"
        // gives "12:15" and "09:05" gives "9:05".
        if (time.compareTo("12:60") < 0) {
            if (Integer.parseInt(t[0]) == 0) {
                return "12:" + t[1];
            } else {
                return Integer.parseInt(t[0]) + ":" + t[1];
            }
        } else {
            if (TextUtils.equals(time, "24:00")) {
                return "12:00";
            }
            // "18:40" gives "6:40".
            int num = Integer.valueOf(sour).intValue() - 12;
            return num + ":" + t[1];
        }
    }
}
