// Stand-in for TextViewDrawable (com.hedan.textdrawablelibrary, not served): a TextView whose
// compound drawables take a tint colour. Only the members the app calls.
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the text's drawables (and the text) with this colour. */
    public void setTint(int color) {
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        setTextColor(color);
    }
}
