package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The UI kit's card that shrinks a little while it is pressed. */
public class AnimCardView extends CardView {

    public AnimCardView(Context context) {
        super(context);
    }

    public AnimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.96f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
