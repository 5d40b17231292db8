package com.tuya.smart.uispecs.component.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click helpers of the UI kit.
 */
public class ViewUtil {

    private static final long REPEAT_INTERVAL_MS = 500;

    /** Sets the click listener, dropping a click that comes within half a second of the last one. */
    public static void preventRepeatedClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private Long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != null && now - last < REPEAT_INTERVAL_MS) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
