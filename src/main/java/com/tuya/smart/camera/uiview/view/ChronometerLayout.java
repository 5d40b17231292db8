package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.LinearLayout;

/**
 * A recording's running time over a camera's video (mm:ss from the recording's start), shown while it records.
 */
public class ChronometerLayout extends LinearLayout {
    private final Chronometer mChronometer;

    public ChronometerLayout(Context context) {
        this(context, null);
    }

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mChronometer = new Chronometer(context);
        mChronometer.setTextColor(Color.WHITE);
        mChronometer.setCompoundDrawablePadding(4);
        mChronometer.setBackgroundColor(0xCCE53935);
        addView(mChronometer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void startRecordRefresh(Context context) {
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        setVisibility(VISIBLE);
    }

    public void stopRecordRefresh() {
        mChronometer.stop();
        setVisibility(GONE);
    }
}
