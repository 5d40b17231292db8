/*
 * EditText that moves a collapsed cursor to the end of the text whenever the selection changes,
 * and swallows a touch-down that arrives within 500 ms of the previous one. Both behaviours are
 * local overrides of the AppCompat widget, and the only extra state is the time of the last
 * touch-down.
 */
package com.tuya.smart.scene.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    /**
     * Wall-clock time in milliseconds of the last ACTION_DOWN, whether that touch was swallowed or
     * passed through.
     */
    private long lastTime=0;
    public LastInputEditText(@NonNull Context context) {
        super(context);
    }

    public LastInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keep the cursor at the end of the text
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       switch (event.getAction()){
           case MotionEvent.ACTION_DOWN:
               long currentTime = System.currentTimeMillis();
               // For touch-downs at 1000 ms and 1300 ms, the second returns true before super
               // runs. Because lastTime updates even on swallowed touches, a run of taps each
               // under 500 ms apart keeps being swallowed. Move and up events always reach super.
               if((currentTime-lastTime<500)){
                   lastTime=currentTime;
                   return true;
               }
               lastTime = currentTime;
               break;
       }
       return super.onTouchEvent(event);
    }
}
