package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Puts compound drawables (start, top, end, bottom; null for none) on a TextView, tinted with the
 * given colours.
 */
public class TextViewDrawableShader {

    public static void setDrawable(TextView textView, Drawable[] drawables, ColorStateList tint) {
        if (textView == null) {
            return;
        }
        Drawable[] tinted = new Drawable[4];
        for (int i = 0; i < 4 && i < drawables.length; i++) {
            Drawable d = drawables[i];
            if (d != null) {
                d = DrawableCompat.wrap(d.mutate());
                DrawableCompat.setTintList(d, tint);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
            tinted[i] = d;
        }
        textView.setCompoundDrawablesRelative(tinted[0], tinted[1], tinted[2], tinted[3]);
    }
}
