package com.amap.api.mapcore2d;

import android.text.TextUtils;

public final class MapLocFilter {

    // 上次返回的定位点
    private gg lastLocation = null;
    // 上次切换定位点的时间
    private long lastSwitchTime = 0;
    // 连续精度较差开始的时间
    private long poorAccuracyStartTime = 0;
    private static MapLocFilter instance = null;

    // 上次调用过滤函数的时间
    long lastFilterTime = 0;

    private MapLocFilter() {
    }

    /**
     * 获取单例
     */
    public static synchronized MapLocFilter getInstance() {
        if (instance == null) {
            instance = new MapLocFilter();
        }
        return instance;
    }

    /**
     * 不过滤定位点，直接返回
     */
    public static gg noFilter(gg amapLocation) {
        return amapLocation;
    }

    /**
     * 定位点过滤函数
     */
    public final gg filter(gg amapLocation) {

        // After a gap of over 30000 ms since the last call, state is reset and the new point is
        // returned unfiltered.
        if (gy.b() - lastFilterTime > 30000) {
            lastLocation = amapLocation;
            lastFilterTime = gy.b();
            return lastLocation;
        }
        lastFilterTime = gy.b();

        if (!gk.a(lastLocation)) {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }

        if (!gk.a(amapLocation)) {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }

        // 与上次定位时间一样，需要比较精度
        if (amapLocation.getTime() == lastLocation.getTime()) {
            if (amapLocation.getAccuracy() < 300f) {
                return amapLocation;
            }
        }

        if (amapLocation.getProvider().equalsIgnoreCase("gps")) {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }

        if (amapLocation.c() != lastLocation.c()) {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }

        // Only a non-empty, changed building id forces acceptance.
        if (!amapLocation.getBuildingId().equals(lastLocation.getBuildingId()) && !TextUtils.isEmpty(amapLocation.getBuildingId())) {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }

        float distance = gy.a(new double[]{amapLocation.getLatitude(), amapLocation.getLongitude(), lastLocation.getLatitude(), lastLocation.getLongitude()});
        float lastAcc = lastLocation.getAccuracy();
        float accuracy = amapLocation.getAccuracy();
        float deltaAcc = accuracy - lastAcc;
        long now = gy.b();
        long lastSpanTime = now - lastSwitchTime;

        // A poor fix (over 299) after a good one, or a run of poor fixes, is held back; the
        // previous point is returned until the poor run has lasted over 30000 ms, then the new
        // point is accepted and the run timer cleared.
        if ((lastAcc < 101 && accuracy > 299) || (lastAcc > 299 && accuracy > 299)) {
            if (poorAccuracyStartTime == 0) {
                poorAccuracyStartTime = now;
            } else if (now - poorAccuracyStartTime > 30000) {
                lastSwitchTime = now;
                lastLocation = amapLocation;
                poorAccuracyStartTime = 0;
                return amapLocation;
            }
            return lastLocation;
        } else if (accuracy < 101 && lastAcc > 299) {
            lastSwitchTime = now;
            lastLocation = amapLocation;
            poorAccuracyStartTime = 0;
            return amapLocation;
        } else if (accuracy <= 299) {
            poorAccuracyStartTime = 0;
        }

        // A small jump (0.1 to 10 m) with accuracy above 5 is treated as jitter: it replaces the
        // stored point only when accuracy improved by more than 300 and is at least twice as good,
        // e.g. 800 to 400.
        if (distance < 10f && distance > 0.1 && accuracy > 5f) {
            if (deltaAcc >= -300) {
                return lastLocation;
            }
            if (lastAcc / accuracy >= 2) {
                lastSwitchTime = now;
                lastLocation = amapLocation;
                return amapLocation;
            }
            return lastLocation;
        }

        // A fix worse by 300 or more is accepted only if the stored point has been kept for at
        // least 30000 ms; any other fix is accepted.
        if (deltaAcc >= 300f) {
            if (lastSpanTime >= 30000) {
                lastSwitchTime = gy.b();
                lastLocation = amapLocation;
                return amapLocation;
            }
            return lastLocation;
        } else {
            lastSwitchTime = gy.b();
            lastLocation = amapLocation;
            return amapLocation;
        }
    }
}
