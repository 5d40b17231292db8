/*
 * Stand-in for RangeSeekBar (com.jaygoo.widget, not served): two plain SeekBars, the range's low
 * and high end, reported to the listener as a range.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class RangeSeekBar extends LinearLayout {
    private final SeekBar left;
    private final SeekBar right;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        left = new SeekBar(context);
        right = new SeekBar(context);
        left.setMax(1000);
        right.setMax(1000);
        addView(left);
        addView(right);
        track(left, true);
        track(right, false);
    }

    private void track(SeekBar bar, boolean isLeft) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onRangeChanged(RangeSeekBar.this, Math.min(left.getProgress(), right.getProgress()),
                            Math.max(left.getProgress(), right.getProgress()), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(RangeSeekBar.this, isLeft);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(RangeSeekBar.this, isLeft);
                }
            }
        });
    }

    public void setProgress(float leftValue, float rightValue) {
        left.setProgress(Math.round(leftValue));
        right.setProgress(Math.round(rightValue));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }
}
