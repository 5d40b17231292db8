/*
 * Tracks, in one JSON record stored in global preferences under "guide_score_json", how many
 * consecutive calendar days the app was opened and when the guide was last shown.
 * addEnterAppMessage updates that day streak on each app entry, checkNeedGuide reads it to decide
 * whether to show the guide, and resetGuideTime stamps the show time. All three read and rewrite
 * the same record, so each sees what the others last wrote.
 */
package com.tuya.smart.personal.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.personal.base.bean.GuideScoreBean;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GuideScoreUtil {

    public static final String TAG = "GuideScoreUtil";

    /**
     * Minimum number of whole days between two guides, compared with the day count computed in
     * checkNeedGuide.
     */
    private static final int limitDaycount = 90;

    private GuideScoreUtil() {

    }

    public static void addEnterAppMessage() {
        L.d(TAG, "addEnterAppMessage");
        String guideScoreBeanStr = PreferencesGlobalUtil.getString("guide_score_json");
        GuideScoreBean guideScoreBean;
        if (TextUtils.isEmpty(guideScoreBeanStr)) {
            guideScoreBean = new GuideScoreBean();
        } else {
            guideScoreBean = JSON.parseObject(guideScoreBeanStr, GuideScoreBean.class);
        }
        if (guideScoreBean == null) {
            guideScoreBean = new GuideScoreBean();
        }
        long nowStartTime = System.currentTimeMillis();
        // A start count of 0 means no streak yet, so this entry starts one at 1. Entries on three
        // successive days give 1, 2 and 3, and a skipped day resets the count to 1 in the last
        // branch.
        if (guideScoreBean.getStartCount() == 0) {
            L.d(TAG, "guideScoreBean count 0");
            guideScoreBean.setStartCount(1);
            guideScoreBean.setLastStartTime(nowStartTime);
        } else if (isYesterday(guideScoreBean.getLastStartTime())) {
            //if yesterday count+1
            int count = guideScoreBean.getStartCount();
            L.d(TAG, "guideScoreBean isYesterday " + count);
            guideScoreBean.setStartCount(count + 1);
            guideScoreBean.setLastStartTime(nowStartTime);
        } else if (isToday(guideScoreBean.getLastStartTime())) {
            L.d(TAG, "guideScoreBean isToday ");
        } else {
            //more than one day reset
            L.d(TAG, "guideScoreBean startTime Reset ");
            guideScoreBean.setStartCount(1);
            guideScoreBean.setLastStartTime(nowStartTime);
        }
        PreferencesGlobalUtil.set("guide_score_json", JSON.toJSONString(guideScoreBean));
    }

    public static boolean checkNeedGuide(Context context) {
        String guideScoreBeanStr = PreferencesGlobalUtil.getString("guide_score_json");
        if (TextUtils.isEmpty(guideScoreBeanStr)) {
            return false;
        }
        GuideScoreBean guideScoreBean = JSON.parseObject(guideScoreBeanStr, GuideScoreBean.class);
        L.e(TAG, "GuideScoreBean：" + guideScoreBean);
        if (guideScoreBean == null) {
            return false;
        }
        long lastGuide = guideScoreBean.getLastGuideScore();
        long now = System.currentTimeMillis();
        int lastGuideSecond = (int) (lastGuide / 1000);
        int nowSecond = (int) (now / 1000);
        // Whole days, truncated. A gap of 7,862,400 seconds gives 7,862,400 / 3600 / 24 = 91,
        // which passes the 90-day check, while 89.9 days gives 89.
        int day = (nowSecond - lastGuideSecond) / 3600 / 24;
        String appVersion = CommonUtil.getAppVersionName(context);
        L.d(TAG, "day：" + day + "  appVersion：" + appVersion);
        // On any version but 2.7.1, a record with no guide time gets the current time stored and
        // returns false, so the first guide there comes 90 days later. On 2.7.1 it falls through
        // and can show at once.
        if (lastGuide == 0 && !appVersion.equals("2.7.1")) {
            guideScoreBean.setLastGuideScore(now);
            PreferencesGlobalUtil.set("guide_score_json", JSON.toJSONString(guideScoreBean));
            L.d(TAG, "no 2.7.1  reset time");
            return false;
        }

        // show the guide at most once every limitDaycount days
        if (day >= limitDaycount || lastGuide == 0) {
            L.d(TAG, "3m no show");
            return guideScoreBean.getStartCount() >= 3;
        }
        return false;
    }

    private static boolean isToday(long when) {
        boolean isToday = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting today's date and parsing it back yields local midnight at the start of
            // today. A ParseException leaves the result false.
            Date date = sdf1.parse(sdf1.format(new Date()));
            // Both bounds are strict, so a time exactly at midnight is not today, and it is not
            // yesterday either, which sends addEnterAppMessage to its reset branch.
            if (when > date.getTime() && when < date.getTime() + 24 * 3600 * 1000) {
                isToday = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToday;
    }

    private static boolean isYesterday(long when) {
        boolean isYesterday = false;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf1.parse(sdf1.format(new Date()));
            if (when < date.getTime() && when > date.getTime() - 24 * 3600 * 1000) {
                isYesterday = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isYesterday;
    }

    /**
     * Restarts the 90-day wait in checkNeedGuide by storing now as the last guide time, and does
     * nothing when no record exists.
     */
    public static void resetGuideTime() {
        String guideScoreBeanStr = PreferencesGlobalUtil.getString("guide_score_json");
        if (TextUtils.isEmpty(guideScoreBeanStr)) {
            return;
        }
        GuideScoreBean guideScoreBean = JSON.parseObject(guideScoreBeanStr, GuideScoreBean.class);
        guideScoreBean.setLastGuideScore(System.currentTimeMillis());
        PreferencesGlobalUtil.set("guide_score_json", JSON.toJSONString(guideScoreBean));

    }
}
