/*
 * Static helpers for the panel settings screens. They build a two-option alarm datapoint bean and
 * convert a motion-detection region between device pixel coordinates and the phone-side scale.
 * They also open the alarm screen through the URL router.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;
import com.syteno.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

public final class PanelMoreUtils {

    private PanelMoreUtils() {
    }

    /**
     * Range keys are true then false, paired in order with title1 and title2; selected is passed
     * through unchanged.
     */
    public static AlarmDpBean alarmParam(String dpId, String dpName, String title1, String title2, int selected) {
        AlarmDpBean bean = new AlarmDpBean();
        bean.setDpId(dpId);
        bean.setDpName(dpName);
        List<Object> rangeKey = new ArrayList<>();
        rangeKey.add(true);
        rangeKey.add(false);
        bean.setRangeKeys(rangeKey);
        List<String> rangeValue = new ArrayList<>();
        rangeValue.add(title1);
        rangeValue.add(title2);
        bean.setSelected(selected);
        bean.setRangeValues(rangeValue);
        return bean;
    }

    public static CameraMotionDesignatedScreenBean.Region nativeToRegion(int l, int t, int r, int b, float phoneW, float phoneH, float deviceW, float deviceH) {
        CameraMotionDesignatedScreenBean.Region region = new CameraMotionDesignatedScreenBean.Region();
        // Each value is scaled and rounded: with phoneW 100, deviceW 1920, l 480 and r 1440, x is
        // round(25.0) = 25 and xLen is round(50.0) = 50.
        float x = Math.round((phoneW * l) / deviceW);
        float y = Math.round((phoneH * t) / deviceH);
        float xLen = Math.round((phoneW * (r - l)) / deviceW);
        float yLen = Math.round((phoneH * (b - t)) / deviceH);
        // The length is clamped so the region ends at 100: x 30 with xLen 75 becomes xLen 70. The
        // origin itself is not clamped.
        if (x + xLen >= 100) {
            xLen = 100 - x;
        }
        if (y + yLen >= 100) {
            yLen = 100 - y;
        }
        region.setX(x);
        region.setY(y);
        region.setXlen(xLen);
        region.setYlen(yLen);
        return region;
    }

    public static int[] regionToNative(CameraMotionDesignatedScreenBean.Region bean, float phoneW, float phoneH, float deviceW, float deviceH) {
        // This is the inverse of nativeToRegion, but the int casts truncate instead of rounding.
        // With x 25, xlen 50, phoneW 100 and deviceW 1920, l is 480 and r is 75 * 19.2 = 1440.
        int l = (int) (bean.getX() * deviceW / phoneW);
        int t = (int) (bean.getY() * deviceH / phoneH);
        int r = (int) ((bean.getXlen() + bean.getX()) * deviceW / phoneW);
        int b = (int) ((bean.getYlen() + bean.getY()) * deviceH / phoneH);
        return new int[]{l, t, r, b};
    }

    public static void startAlarmActivity(Context context, String devId, String dpId, String taskName) {
        Bundle bundle = new Bundle();
        // The same device id is sent as both the gateway and the device extra; repeat mode and
        // title background color are fixed at 0.
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", 0);
        bundle.putInt("extra_title_background_color", 0);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "newAlarm", bundle));
    }
}
