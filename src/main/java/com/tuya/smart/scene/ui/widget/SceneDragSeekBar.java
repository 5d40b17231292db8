/*
 * Shows one of three seek bar rows (brightness, temperature or a plain number) from an inflated
 * layout and forwards every value, range, unit, color and listener call to whichever bar
 * setSeekType last selected, held in mCurrentSeekBar. The target is resolved at each call, so
 * setSeekType must come first: settings made before a switch stay on the previously selected bar,
 * including the change listener. The min and max labels are drawn through the optional formatter
 * when the range is set, so setFormatter must precede setMinValue and setMaxValue for formatted
 * labels.
 */
package com.tuya.smart.scene.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.SeekBar;
import com.tuya.smart.uispecs.component.iview.IValueView;
import com.tuya.smart.uispecs.component.iview.UIFormatter;

public class SceneDragSeekBar extends LinearLayout implements IValueView {

    private View mRl_brightness;
    private SeekBar mSeek_brightness;
    private View mRl_temp;
    private SeekBar mSeek_temp;
    private View mRl_num;
    private SeekBar mSeek_num;
    private TextView mTv_num_left;
    private TextView mTv_num_right;
    private Context mContext;
    /**
     * The bar all forwarding methods act on. It is non-null from construction on, because initView
     * selects the common type.
     */
    private SeekBar mCurrentSeekBar;
    private UIFormatter mFormatter;

    @Override
    public void setStep(int step) {
        mCurrentSeekBar.setStep(step);
    }

    /**
     * Swaps the target bar and shows only its row. An unknown seekType matches no case, so the
     * previous bar and visibilities are kept and only its progress type is reset.
     */
    public void setSeekType(int seekType) {
        switch (seekType) {
            case SEEKTYPE_COMMON:
                mCurrentSeekBar = mSeek_num;
                mRl_brightness.setVisibility(GONE);
                mRl_temp.setVisibility(GONE);
                mRl_num.setVisibility(VISIBLE);
                break;
            case SEEKTYPE_BRIGHT:
                mCurrentSeekBar = mSeek_brightness;
                mRl_brightness.setVisibility(VISIBLE);
                mRl_temp.setVisibility(GONE);
                mRl_num.setVisibility(GONE);
                break;
            case SEEKTYPE_TEMP:
                mCurrentSeekBar = mSeek_temp;
                mRl_temp.setVisibility(VISIBLE);
                mRl_num.setVisibility(GONE);
                mRl_brightness.setVisibility(GONE);
                break;
        }

        // Resets the progress type on every switch, so isPercent(true) must be called again after
        // changing type.
        mCurrentSeekBar.setProgressType(0);

    }

    /**
     * Values accepted by setSeekType; any other value matches no case in its switch.
     */
    public static final int SEEKTYPE_COMMON = 0;
    public static final int SEEKTYPE_BRIGHT = 1;
    public static final int SEEKTYPE_TEMP = 2;

    public SceneDragSeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public SceneDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attr) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.scene_layout_ln_seekbar, this);

        mRl_temp = findViewById(com.tuya.smart.uispecs.R.id.rl_temp);
        mSeek_temp = findViewById(com.tuya.smart.uispecs.R.id.seek_temp);
        mRl_brightness = findViewById(com.tuya.smart.uispecs.R.id.rl_brightness);
        mSeek_brightness = findViewById(com.tuya.smart.uispecs.R.id.seek_brightness);
        mRl_num = findViewById(com.tuya.smart.uispecs.R.id.rl_num);
        mSeek_num = findViewById(com.tuya.smart.uispecs.R.id.seek_num);
        mTv_num_left = findViewById(com.tuya.smart.uispecs.R.id.tv_num_left);
        mTv_num_right = findViewById(com.tuya.smart.uispecs.R.id.tv_num_right);


        // Selects the common type so mCurrentSeekBar is set before any forwarding method runs.
        setSeekType(SEEKTYPE_COMMON);
    }

    public void hideFloater(){
        mCurrentSeekBar.hideFloater();
    }

    public void showFloater(){
        mCurrentSeekBar.showFloater();
    }

    @Override
    public int getCurrentValue() {
        return mCurrentSeekBar.getProgress();
    }

    @Override
    public String getFormatString() {
        return getFormatString(mCurrentSeekBar.getProgress());
    }

    /**
     * Converts the number to a decimal string and passes it through the formatter if one is set.
     * For example, 50 becomes "50" when no formatter is present.
     */
    private String getFormatString(int value) {
        String strValue = String.valueOf(value);
        if (mFormatter != null) {
            strValue = mFormatter.format(strValue);
        }
        return strValue;
    }

    @Override
    public void setCurrentValue(int value) {
        mCurrentSeekBar.setProgress(value, true);
    }

    @Override
    public void setFormatter(UIFormatter formatter) {
        this.mFormatter = formatter;
    }

    @Override
    public void setMaxValue(int maxValue) {
        mCurrentSeekBar.setMax(maxValue);
        // The label text is fixed here; a formatter set later does not update it.
        mTv_num_right.setText(getFormatString(maxValue));
    }

    @Override
    public void setMinValue(int minValue) {
        mCurrentSeekBar.setMin(minValue);
        mTv_num_left.setText(getFormatString(minValue));
    }

    public void setUnit(String unit) {
        mCurrentSeekBar.setUnit(unit);
    }

    public void setTargetUinit(String unit) {
        mCurrentSeekBar.setTargetUnit(unit);
    }


    /**
     * Only switches the bar to type 1; passing false leaves the current type unchanged, and only
     * setSeekType resets it to 0.
     */
    public void isPercent(boolean isPercent) {
        if (isPercent) {
            mCurrentSeekBar.setProgressType(1);
        }
    }


    public void setThumbColor(int startColor, int endColor) {
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setThumbColor(startColor, endColor);
        }
    }

    public void setIndicatorTextColor(int indicatorColor) {
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setIndicatorTextColor(indicatorColor);
        }
    }

    public void setTrackColor(int color){
        if (mCurrentSeekBar != null) {
            mCurrentSeekBar.setTrackColor(color);
        }
    }

    @Override
    public void setOnChangeListener(final OnChangeListener onChangeListener) {
        mCurrentSeekBar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChangeListener.onChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setScale(int scale){
        mCurrentSeekBar.setScale(scale);
    }

}
