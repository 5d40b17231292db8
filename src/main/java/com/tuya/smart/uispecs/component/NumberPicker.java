package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/** The UI kit's number picker: Android's, with the kit's own formatter type. */
public class NumberPicker extends android.widget.NumberPicker {

    /** Turns a picker value into the text shown for it. */
    public interface Formatter extends android.widget.NumberPicker.Formatter {
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
