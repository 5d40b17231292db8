package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list row of the UI spec: an icon, a title, a subtitle on the right and an arrow at the end.
 */
public class AdaptiveItemView extends LinearLayout {
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final ImageView mArrow;
    private boolean mImgColorMode;

    public AdaptiveItemView(Context context) {
        this(context, null);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mImage = new ImageView(context);
        mTitle = new TextView(context);
        mSubtitle = new TextView(context);
        mArrow = new ImageView(context);
        mImage.setVisibility(GONE);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        mArrow.setRotation(-90);
        addView(mImage);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSubtitle);
        addView(mArrow);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
    }

    /** In colour mode the icon is tinted with the colour {@link #setImgColorFilter} gives. */
    public void isImgColorMode(boolean colorMode) {
        mImgColorMode = colorMode;
        if (!colorMode) {
            mImage.clearColorFilter();
            mImage.setVisibility(GONE);
        }
    }

    public void setImgColorFilter(int color) {
        if (mImgColorMode) {
            mImage.setImageResource(android.R.drawable.presence_online);
            mImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            mImage.setVisibility(VISIBLE);
        }
    }

    public void replaceArrow(int resId) {
        mArrow.setImageResource(resId);
        mArrow.setRotation(0);
    }

    public void hideArrow() {
        mArrow.setVisibility(GONE);
    }

    public void showArrow() {
        mArrow.setVisibility(VISIBLE);
    }
}
