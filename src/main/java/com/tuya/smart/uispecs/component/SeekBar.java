package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/**
 * The UI kit's slider: Android's, moved by steps, with a unit, a decimal scale and a value bubble
 * (the tooltip) that shows the value (a percentage of the range for progress type 1).
 */
public class SeekBar extends android.widget.SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private int mStep = 1;
    private int mScale;
    private int mProgressType;
    private String mUnit = "";
    private String mTargetUnit;
    private boolean mFloaterShown = true;

    public SeekBar(Context context) {
        super(context);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        mStep = Math.max(1, step);
        setKeyProgressIncrement(mStep);
    }

    public void setScale(int scale) {
        mScale = scale;
    }

    /** 0 the value itself, 1 a percentage of the range. */
    public void setProgressType(int type) {
        mProgressType = type;
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    public void setTargetUnit(String unit) {
        mTargetUnit = unit;
    }

    public void setThumbColor(int startColor, int endColor) {
        setThumbTintList(ColorStateList.valueOf(startColor));
    }

    public void setIndicatorTextColor(int color) {
        setTickMarkTintList(ColorStateList.valueOf(color));
    }

    public void setTrackColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /** The colour of the part already passed. */
    public void setScrubberColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /** The colour of the touch ripple around the thumb. */
    public void setRippleColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Whether the value bubble shows while it is dragged. */
    public void setIndicatorPopupEnabled(boolean enabled) {
        if (enabled) {
            showFloater();
        } else {
            hideFloater();
        }
    }

    public void hideFloater() {
        mFloaterShown = false;
        setTooltipText(null);
    }

    public void showFloater() {
        mFloaterShown = true;
        updateFloater();
    }

    /** The value as the bubble shows it. */
    public String getShownValue() {
        int value = getProgress();
        if (mProgressType == 1 && getMax() > getMin()) {
            return (value - getMin()) * 100 / (getMax() - getMin()) + "%";
        }
        String number = mScale > 0 ? String.format("%." + mScale + "f", value / Math.pow(10, mScale)) : String.valueOf(value);
        return number + (mTargetUnit != null ? mTargetUnit : mUnit);
    }

    private void updateFloater() {
        if (mFloaterShown) {
            setTooltipText(getShownValue());
        }
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            private boolean snappingFromUser;

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                int stepped = getMin() + Math.round((progress - getMin()) / (float) mStep) * mStep;
                if (stepped != progress) {
                    snappingFromUser = fromUser;
                    setProgress(stepped);
                    snappingFromUser = false;
                    return;
                }
                updateFloater();
                listener.onProgressChanged(SeekBar.this, progress, fromUser || snappingFromUser);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                listener.onStartTrackingTouch(SeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                listener.onStopTrackingTouch(SeekBar.this);
            }
        });
    }
}
