/*
 * Gates a FilterChain step by elapsed time: isAllowed is true once at least interval milliseconds
 * have passed since the last true result. propagateBoolean records that moment and stores it as a
 * string under key via PathUtil, and isAllowed reads it back while lastTime is still 0.
 */
package com.brivono;

import android.content.Context;
import android.text.TextUtils;

public final class IntervalGate extends FilterChain {
    private int interval;
    private long lastTime;
    private String key;
    private Context _context;

    public IntervalGate(Context context, int interval, String string, FilterChain next) {
        super(next);
        this.interval = interval;
        this.key = string;
        this._context = context;
    }

    @Override
    public final void propagateBoolean(boolean result) {
        super.propagateBoolean(result);
        if (result) {
            this.lastTime = System.currentTimeMillis();
            String temp = String.valueOf(this.lastTime);
            PathUtil.putString(this._context, this.key, temp);
        }
    }

    @Override
    protected final boolean isAllowed() {

        if (this.lastTime == 0) {
            String temp = PathUtil.getString(this._context, this.key);
            if (!TextUtils.isEmpty(temp)) {
                this.lastTime = Long.parseLong(temp);
            } else {
                this.lastTime = 0;
            }
        }

        // With nothing stored, lastTime stays 0 and the gate opens; interval 60000 with a pass
        // 45000 ms ago gives false.
        return System.currentTimeMillis() - this.lastTime >= this.interval;
    }
}
