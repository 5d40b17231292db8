package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The colour light's picker: the wy picker's pad with the hue spectrum across (left to right) and
 * the brightness up and down; {@link #getmColor()} is the colour picked.
 */
public class BleRGBColorPicker extends BleWyColorPicker {

    public interface OnValueChangeListener extends BleWyColorPicker.OnValueChangeListener {
    }

    public interface ValueChangeListener extends BleWyColorPicker.OnValueChangeListener {
    }

    public BleRGBColorPicker(Context context) {
        super(context);
        useSpectrum();
    }

    public BleRGBColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSpectrum();
    }

    public BleRGBColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        useSpectrum();
    }

    private void useSpectrum() {
        gradientColors = new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    }

    /** The colour at the picked place of the spectrum. */
    public int getmColor() {
        return currentColor;
    }
}
