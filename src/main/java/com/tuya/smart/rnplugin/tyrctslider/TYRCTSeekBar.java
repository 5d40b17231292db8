/*
 * Maps a double value range onto the integer index of an inflated SeekBar, and mirrors that index
 * as the level of a progress image. The setters for min, max, step and value each store their
 * field and then rebuild the bar's maximum and index through updateAll, so these values may arrive
 * in any order. toRealProgress turns an index reported to a change listener back into a value
 * within the range.
 */
package com.tuya.smart.rnplugin.tyrctslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Seek bar wrapper view
 */
@SuppressLint("NewApi")
public class TYRCTSeekBar extends LinearLayout {
    /**
     * Step count used when no step is set. With the default 0..1 range this gives a step of 1/128.
     */
    private static final int DEFAULT_TOTAL_STEPS = 128;

    private double mMinValue = 0;
    private double mMaxValue = 1;
    private double mValue = 0;
    private double mStep = 0;

    private SeekBar seekBar;
    private ImageView ivProgress;

    /**
     * The listener receives raw integer indexes. Convert them with toRealProgress.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    private int getTotalSteps() {
        // Rounds up so a last partial step still gets its own index. For min 0, max 10 and step 3
        // this gives 4 rather than 3.
        return (int) Math.ceil((mMaxValue - mMinValue) / mStep);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then attached by addView, so its root becomes
        // a child of this LinearLayout.
        View inroot = inflater.inflate(R.layout.panel_seekbar_image, null, false);
        ivProgress = inroot.findViewById(R.id.progress);
        seekBar = inroot.findViewById(R.id.seekbar);
        addView(inroot);
    }

    private void updateAll() {
        // set default step
        if (mStep == 0) {
            // The step is filled only while it is zero, so a default computed here stays in place
            // if min or max change later.
            mStep = (mMaxValue - mMinValue) / DEFAULT_TOTAL_STEPS;
        }
        seekBar.setMax(getTotalSteps());
        updateValue();
    }

    private void updateValue() {
        // Maps the value to an index by its fraction of the range. With 0..1 and 128 steps, a
        // value of 0.5 gives round(0.5 * 128) = 64.
        seekBar.setProgress((int) Math.round(((mValue - mMinValue) / (mMaxValue - mMinValue)) * getTotalSteps()));
        // Keeps the image in step with the bar, because SeekBar.setProgress alone leaves the image
        // unchanged.
        setProgress(seekBar.getProgress());
    }

    /**
     * returns the seek bar index
     */
    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * enables or disables only the inner seek bar
     */
    @Override
    public void setEnabled(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
        updateAll();
    }

    public void setMinValue(double minValue) {
        mMinValue = minValue;
        updateAll();
    }

    public void setProgress(int progress) {
        if (seekBar.getMax() == 0) {
            return;
        }
        // Scales the index to the Drawable level range 0..10000, so index 64 of 128 gives level
        // 5000. The zero-max guard above prevents a division by zero.
        int level = (10000 * progress) / seekBar.getMax();
        ivProgress.setImageLevel(level);
        ivProgress.invalidate();
    }

    public void setStep(double step) {
        mStep = step;
        updateAll();
    }

    public void setValue(double value) {
        mValue = value;
        updateAll();
    }

    public double toRealProgress(int progress) {
        // The top index returns the exact maximum because rounded-up steps can overshoot it. With
        // 0..10 and step 3, index 4 would otherwise give 12.
        if (progress == seekBar.getMax()) {
            return mMaxValue;
        }
        return progress * mStep + mMinValue;
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TYRCTSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TYRCTSeekBar(Context context) {
        super(context);
        init();
    }
}
