package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The UI kit's on/off switch.
 */
public class TYSwitch extends SwitchCompat {

    public TYSwitch(Context context) {
        super(context);
    }

    public TYSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TYSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
