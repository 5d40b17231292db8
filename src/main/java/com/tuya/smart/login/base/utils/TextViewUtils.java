/*
 * Helpers for TextView sizing. getWidthDp reads the screen width from the window manager's default
 * display and divides by density. textAutoResizeWatcher returns a TextWatcher that, after each
 * text change, measures the whole text with a Paint and steps the text size one sp at a time so
 * the text fits the view's inner width within MIN_SP and MAX_SP. The private converters use the
 * application's scaledDensity to move between sp and pixels.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.tuya.smart.api.MicroContext;

public final class TextViewUtils {
    private TextViewUtils() {
    }

    /**
     * 在 Context 需要获取 WindowManager 获取屏幕宽度 dp为单位
     */
    public static int getWidthDp(Context context) {
        WindowManager service = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0 when the window service is not available.
        if (service != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            service.getDefaultDisplay().getMetrics(displayMetrics);

            // Example: 1080 pixels at density 3.0 gives 360 dp; the cast drops any fraction.
            return (int) (displayMetrics.widthPixels / displayMetrics.density);
        }
        return 0;
    }

    /**
     * 像素转sp
     */
    private static float pixelsToSp(float px){
        DisplayMetrics metrics= MicroContext.getApplication().getResources().getDisplayMetrics();
        return px/metrics.scaledDensity;
    }

    /**
     * sp转像素
     */
    private static float spToPixels(float sp){
        DisplayMetrics metrics= MicroContext.getApplication().getResources().getDisplayMetrics();
        return sp * metrics.scaledDensity;
    }

    /**
     * 控件适应文字长度变化
     */
    public static TextWatcher textAutoResizeWatcher(final TextView textView, final int MIN_SP, final int MAX_SP) {

        // The caller must attach this with addTextChangedListener; only afterTextChanged does any
        // work.
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Inner width in pixels; if the view is not yet laid out this is negative and the
                // shrink branch runs.
                int availableWidth = textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft();
                Paint paint = new Paint();
                float originalSize = pixelsToSp(textView.getTextSize());
                paint.setTextSize(spToPixels(originalSize));
                String str = textView.getText().toString();
                float measuredText = paint.measureText(str);
                // Grow branch: raise the size by 1 sp until the text reaches the width or passes
                // MAX_SP, then step back one.
                if (measuredText < availableWidth) {
                    while (measuredText < availableWidth && originalSize <= MAX_SP) {
                        ++originalSize;
                        paint.setTextSize(spToPixels(originalSize));
                        measuredText = paint.measureText(str);
                    }
                    --originalSize;
                } else {
                    // Shrink branch: lower the size by 1 sp until the text fits and is at most
                    // MAX_SP; falling below MIN_SP resets to MIN_SP and stops.
                    while (measuredText > availableWidth || originalSize > MAX_SP) {
                        if (originalSize < MIN_SP) {
                            originalSize = MIN_SP;
                            break;
                        }
                        --originalSize;
                        paint.setTextSize(spToPixels(originalSize));
                        measuredText = paint.measureText(str);
                    }
                }
                // setTextSize takes sp here; one more is subtracted, so if 17 sp was the largest
                // size that fit, 16 sp is applied.
                textView.setTextSize(originalSize -1);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };

        return textWatcher;
    }
}
