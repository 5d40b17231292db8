/*
 * Decides whether work may proceed from the network type and a per-day counter kept in the "iKey"
 * preference. check allows when the network type is 1 and refuses when useKey is false. Otherwise
 * it allows unless today's stored count has reached dailyLimit. setLimit adds to today's count,
 * starting over on a new day, and getMinInterval takes the larger of its own value and the
 * parent's.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

public class DailyLimiter extends ChainedCondition {

    private Context context;
    private int dailyLimit;
    private int maxCount;
    private boolean useKey;

    public DailyLimiter(Context context, boolean z, int i, int i2) {
        this.context = context;
        this.useKey = z;
        this.maxCount = i;
        this.dailyLimit = i2;
    }

    // The "iKey" preference holds "yyyyMMdd|count" for the current day
    @Override
    protected boolean check() {
        // Network type 1 bypasses the counter entirely.
        if (DeviceInfoCollector.getNetworkTypeQuiet(this.context) == 1) {
            return true;
        }
        if (!this.useKey) {
            return false;
        }
        String readPref = CacheManager.readPref(this.context, "iKey");
        // No stored record means nothing has been counted yet.
        if (TextUtils.isEmpty(readPref)) {
            return true;
        }
        String[] split = readPref.split("\\|");
        if (split != null && split.length >= 2) {
            // A record from another day never blocks; with dailyLimit 3, today's "…|3" returns
            // false and "…|2" returns true.
            return !CodecUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd").equals(split[0]) || Integer.parseInt(split[1]) < this.dailyLimit;
        } else {
            // A malformed record is discarded and treated as no usage.
            CacheManager.removePref(this.context, "iKey");
            return true;
        }
    }

    @Override
    public int getMinInterval() {
        // Network type 1 or a non-positive maxCount yields Integer.MAX_VALUE, which then always
        // wins the Math.max against the parent.
        int i = (DeviceInfoCollector.getNetworkTypeQuiet(this.context) == 1 || this.maxCount <= 0) ? Integer.MAX_VALUE : this.maxCount;
        if (this.parent != null) {
            return Math.max(i, this.parent.getMinInterval());
        }
        return i;
    }

    @Override
    public void setLimit(int i) {
        // On network type 1 nothing is recorded, matching the bypass in check.
        if (DeviceInfoCollector.getNetworkTypeQuiet(this.context) != 1) {
            String today = CodecUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd");
            String readPref = CacheManager.readPref(this.context, "iKey");
            if (!TextUtils.isEmpty(readPref)) {
                String[] split = readPref.split("\\|");
                if (split == null || split.length < 2) {
                    CacheManager.removePref(this.context, "iKey");
                } else {
                    if (today.equals(split[0])) {
                        // Same-day counts accumulate, so "today|2" plus i = 3 saves "today|5"; an
                        // earlier day's count is dropped and the saved value restarts at i.
                        i += Integer.parseInt(split[1]);
                    }
                }
            }
            // Also reached after a malformed record was removed, in which case i is stored alone.
            CacheManager.savePref(this.context, "iKey", today + "|" + i);
        }
    }

}
