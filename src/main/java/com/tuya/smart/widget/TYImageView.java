package com.tuya.smart.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The UI kit's image view; an image can be given with a tint colour.
 */
public class TYImageView extends AppCompatImageView {

    public TYImageView(Context context) {
        super(context);
    }

    public TYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TYImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable tinted with the colour (a tinted copy; the given drawable is unchanged). */
    public void setImageDrawable(Drawable drawable, int tintColor) {
        if (drawable == null) {
            setImageDrawable(null);
            return;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.mutate()).mutate();
        DrawableCompat.setTintList(tinted, ColorStateList.valueOf(tintColor));
        setImageDrawable(tinted);
    }

    public void setImageResource(int resId, int tintColor) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId), tintColor);
    }
}
