package com.amap.api.mapcore2d;

import android.text.TextUtils;

public final class o000o000 {

    // 上次返回的定位点
    private gg OooO00o = null;
    // 上次切换定位点的时间
    private long OooO0O0 = 0;
    // 连续精度较差开始的时间
    private long OooO0OO = 0;
    private static o000o000 OooO0o0 = null;

    // 上次调用过滤函数的时间
    long OooO0Oo = 0;

    private o000o000() {
    }

    /**
     * 获取单例
     */
    public static synchronized o000o000 OooO00o() {
        if (OooO0o0 == null) {
            OooO0o0 = new o000o000();
        }
        return OooO0o0;
    }

    /**
     * 不过滤定位点，直接返回
     */
    public static gg OooO0O0(gg amapLocation) {
        return amapLocation;
    }

    /**
     * 定位点过滤函数
     */
    public final gg OooO00o(gg amapLocation) {

        // After a gap of over 30000 ms since the last call, state is reset and the new point is
        // returned unfiltered.
        if (o000ooOO.OooO0O0() - OooO0Oo > 30000) {
            OooO00o = amapLocation;
            OooO0Oo = o000ooOO.OooO0O0();
            return OooO00o;
        }
        OooO0Oo = o000ooOO.OooO0O0();

        if (!o000o0OO.OooO00o(OooO00o)) {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }

        if (!o000o0OO.OooO00o(amapLocation)) {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }

        // 与上次定位时间一样，需要比较精度
        if (amapLocation.getTime() == OooO00o.getTime()) {
            if (amapLocation.getAccuracy() < 300f) {
                return amapLocation;
            }
        }

        if (amapLocation.getProvider().equalsIgnoreCase("gps")) {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }

        if (amapLocation.c() != OooO00o.c()) {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }

        // Only a non-empty, changed building id forces acceptance.
        if (!amapLocation.getBuildingId().equals(OooO00o.getBuildingId()) && !TextUtils.isEmpty(amapLocation.getBuildingId())) {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }

        float distance = o000ooOO.OooO00o(new double[]{amapLocation.getLatitude(), amapLocation.getLongitude(), OooO00o.getLatitude(), OooO00o.getLongitude()});
        float lastAcc = OooO00o.getAccuracy();
        float accuracy = amapLocation.getAccuracy();
        float deltaAcc = accuracy - lastAcc;
        long now = o000ooOO.OooO0O0();
        long lastSpanTime = now - OooO0O0;

        // A poor fix (over 299) after a good one, or a run of poor fixes, is held back; the
        // previous point is returned until the poor run has lasted over 30000 ms, then the new
        // point is accepted and the run timer cleared.
        if ((lastAcc < 101 && accuracy > 299) || (lastAcc > 299 && accuracy > 299)) {
            if (OooO0OO == 0) {
                OooO0OO = now;
            } else if (now - OooO0OO > 30000) {
                OooO0O0 = now;
                OooO00o = amapLocation;
                OooO0OO = 0;
                return amapLocation;
            }
            return OooO00o;
        } else if (accuracy < 101 && lastAcc > 299) {
            OooO0O0 = now;
            OooO00o = amapLocation;
            OooO0OO = 0;
            return amapLocation;
        } else if (accuracy <= 299) {
            OooO0OO = 0;
        }

        // A small jump (0.1 to 10 m) with accuracy above 5 is treated as jitter: it replaces the
        // stored point only when accuracy improved by more than 300 and is at least twice as good,
        // e.g. 800 to 400.
        if (distance < 10f && distance > 0.1 && accuracy > 5f) {
            if (deltaAcc >= -300) {
                return OooO00o;
            }
            if (lastAcc / accuracy >= 2) {
                OooO0O0 = now;
                OooO00o = amapLocation;
                return amapLocation;
            }
            return OooO00o;
        }

        // A fix worse by 300 or more is accepted only if the stored point has been kept for at
        // least 30000 ms; any other fix is accepted.
        if (deltaAcc >= 300f) {
            if (lastSpanTime >= 30000) {
                OooO0O0 = o000ooOO.OooO0O0();
                OooO00o = amapLocation;
                return amapLocation;
            }
            return OooO00o;
        } else {
            OooO0O0 = o000ooOO.OooO0O0();
            OooO00o = amapLocation;
            return amapLocation;
        }
    }
}
