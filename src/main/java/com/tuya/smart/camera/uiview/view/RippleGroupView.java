package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * The talk indicator over a camera's video: a microphone mark (the "monidicator") and the wave that spreads from
 * it while the phone speaks; its size follows the number of videos on the screen.
 */
public class RippleGroupView extends FrameLayout {
    private static final int BASE_SIZE_DP = 64;

    private final View mWave;
    private final View mIndicator;

    public RippleGroupView(Context context) {
        this(context, null);
    }

    public RippleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWave = circle(context, 0x6643A047);
        mIndicator = circle(context, 0xFF43A047);
        setSize(1);
        mWave.setVisibility(GONE);
        mIndicator.setVisibility(GONE);
    }

    private View circle(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        View view = new View(context);
        view.setBackground(shape);
        addView(view);
        return view;
    }

    /** The indicator's size for a screen of this many videos (the smaller the video, the smaller the mark). */
    public void setSize(int count) {
        float density = getResources().getDisplayMetrics().density;
        int side = (int) (BASE_SIZE_DP * density / Math.max(1, (int) Math.sqrt(count)));
        mWave.setLayoutParams(new LayoutParams(side, side, Gravity.CENTER));
        mIndicator.setLayoutParams(new LayoutParams(side / 2, side / 2, Gravity.CENTER));
    }

    public void showMonidicator() {
        mIndicator.setVisibility(VISIBLE);
    }

    public void dismissMonidicator() {
        mIndicator.setVisibility(GONE);
    }

    public void showWaveAnimation() {
        ScaleAnimation wave = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wave.setDuration(800);
        wave.setRepeatCount(Animation.INFINITE);
        mWave.setVisibility(VISIBLE);
        mWave.startAnimation(wave);
    }

    public void clearWaveAnimation() {
        mWave.clearAnimation();
        mWave.setVisibility(GONE);
    }
}
