package com.tuya.smart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The UI kit's image view for pictures by uri (Fresco).
 */
public class TYSimpleDraweeView extends SimpleDraweeView {

    public TYSimpleDraweeView(Context context) {
        super(context);
    }

    public TYSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TYSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows a drawable in place of a loaded picture (null shows nothing). */
    public void setActualImageResource(Drawable drawable) {
        setController(null);
        getHierarchy().setPlaceholderImage(drawable);
    }
}
