/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a plain SeekBar that reports its
 * moves as SeekParams and formats its indicator text ("${PROGRESS}" or a %f format of the progress
 * divided by the shown multiple).
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener onSeekChangeListener;
    private String indicatorTextFormat = "${PROGRESS}";
    private int showBeiShu = 1;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekChangeListener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    params.progressFloat = progress;
                    params.fromUser = fromUser;
                    onSeekChangeListener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public synchronized void setMin(float min) {
        setMin(Math.round(min));
    }

    public synchronized void setMax(float max) {
        setMax(Math.round(max));
    }

    public String getIndicatorTextFormat() {
        return indicatorTextFormat;
    }

    public void setIndicatorTextFormat(String format) {
        this.indicatorTextFormat = format;
    }

    public void setShowBeiShu(int beiShu) {
        this.showBeiShu = beiShu <= 0 ? 1 : beiShu;
    }

    public String getIndicatorTextString() {
        if (indicatorTextFormat.contains("${PROGRESS}")) {
            return indicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress() / showBeiShu));
        }
        return String.format(indicatorTextFormat, getProgress() / (float) showBeiShu);
    }
}
