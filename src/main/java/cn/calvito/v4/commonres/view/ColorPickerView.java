/*
 * Shows a rectangle of hues running left to right, fading toward white from top to bottom, with
 * rings marking the touch point. onMeasure takes the size and calls setupLayout, which rebuilds
 * the gradients and paints, so drawing needs a measure to have happened first. onTouchEvent gets
 * the colour under the finger from colorAt, which blends the same hue stops toward white by
 * height. It reports that colour through OnColorChangeListener between start and stop calls.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private Paint borderPaint;
    // 视图宽高
    private int width, height;
    /**
     * Always 0 after setupLayout; subtracted from touch coordinates.
     */
    private int offsetX, offsetY;

    /**
     * Hue stops shared by the drawn gradient and colorAt; null until the first measure.
     */
    private int[] hueColors;

    // 渐变层画笔
    LinearGradient hueGradient, brightnessGradient;
    /**
     * One paint draws both layers, swapping its shader between them.
     */
    Paint gradientPaint;
    private Paint fillPaint, outlinePaint;
    /**
     * Last picked or set colour, copied into fillPaint on each draw and used for the indicator
     * ring.
     */
    private int selectedColor = 0xFF00FF00;

    /**
     * Re-derived from the last touch on each draw, so setSelectColor never moves the indicator.
     */
    float indicatorX = 0, indicatorY = 0;
    float touchX, touchY;
    /**
     * True while a gesture that began inside the rectangle is in progress; only then do touches
     * change the colour.
     */
    private boolean pressed;
    private OnColorChangeListener colorListener;

    /**
     * Paints and gradients are not created here; setupLayout creates them on measure.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Runs on every measure and recreates both shaders for the new size and all paints, with
     * fillPaint taking the current selectedColor.
     */
    private void setupLayout(int w, int h) {
        width = w;
        height = h;
        setMinimumHeight(h);
        setMinimumWidth(w);
        offsetX = 0;
        offsetY = 0;

        // An alpha of 0 leaves the background transparent.
        setBackgroundColor(0x00808080);

        // 初始化色相渐变颜色数组（红-品红-蓝-青-绿-黄-红）
        hueColors = new int[]{
                0xFFFF0000, // 红
                0xFFFF00FF, // 品红
                0xFF0000FF, // 蓝
                0xFF00FFFF, // 青
                0xFF00FF00, // 绿
                0xFFFFFF00, // 黄
                0xFFFF0000  // 红
        };

        // 色相渐变（水平方向）
        hueGradient = new LinearGradient(
                0f, 0f, w, 0f,
                hueColors,
                null,
                Shader.TileMode.MIRROR);

        // 明度渐变（垂直方向）
        brightnessGradient = new LinearGradient(
                0f, 0f, 0f, h,
                0x00808080,  // 50%灰透明
                0xFFFFFFFF,  // 纯白
                Shader.TileMode.MIRROR);

        // 初始化画笔
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(selectedColor);
        fillPaint.setStrokeWidth(4);
        fillPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#ffffff"));
        outlinePaint.setStrokeWidth(2f);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#72A1D1"));
        borderPaint.setStrokeWidth(4);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture, so drags stay with the picker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // 绘制边框
        float borderOffset = borderPaint.getStrokeWidth() / 2f;
        // 上边框
        canvas.drawLine(-borderOffset, -borderOffset, width + borderOffset, -borderOffset, borderPaint);
        // 下边框
        canvas.drawLine(-borderOffset, height + borderOffset, width + borderOffset, height + borderOffset, borderPaint);
        // 左边框
        canvas.drawLine(-borderOffset, -borderOffset, -borderOffset, height + borderOffset, borderPaint);
        // 右边框
        canvas.drawLine(width + borderOffset, -borderOffset, width + borderOffset, height + borderOffset, borderPaint);


        super.onDraw(canvas);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(selectedColor);
        // draw the color space
        gradientPaint.setShader(hueGradient);
        // The brightness layer is drawn over the hue layer, moving from transparent at the top to
        // opaque white at the bottom, so colours whiten downward.
        canvas.drawRect(0, 0, width, height, gradientPaint);

        // draw the brightness space
        gradientPaint.setShader(brightnessGradient);
        canvas.drawRect(0, 0, width, height, gradientPaint);


        // clamp the indicator position
        clampIndicator();

        // Switched to stroke, so the indicator is a ring in the selected colour between two white
        // rings 2 pixels either side. The radius is 20, or 50 while pressed.
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(selectedColor);

        if (pressed) {
            canvas.drawCircle(indicatorX, indicatorY, 48, outlinePaint);
            canvas.drawCircle(indicatorX, indicatorY, 52, outlinePaint);
            canvas.drawCircle(indicatorX, indicatorY, 50, fillPaint);
        } else {
            canvas.drawCircle(indicatorX, indicatorY, 18, outlinePaint);
            canvas.drawCircle(indicatorX, indicatorY, 22, outlinePaint);
            canvas.drawCircle(indicatorX, indicatorY, 20, fillPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int expectedWidth = getPaddingLeft() + getPaddingRight();
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                width = expectedWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }

        int expectedHeight = getPaddingTop() + getPaddingBottom();
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = expectedHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }

        setMinimumHeight(height);
        setMinimumWidth(width);
        setupLayout(width, height);
        super.onMeasure(width, height);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // offsetX and offsetY are 0, so these are plain view coordinates.
        touchX = event.getX() - offsetX;
        touchY = event.getY() - offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断按下的点是否在自定义View内
                pressed = isInside(touchX, touchY);
                // start fires on every down, even one outside the rectangle.
                if (colorListener != null) {
                    colorListener.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Move breaks out to the colour update below, as down does.
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                }
                if (colorListener != null) {
                    colorListener.stop();
                }
                invalidate();
                return true;
            // Cancel and other actions return here, leaving pressed as it is and not calling stop.
            case MotionEvent.ACTION_CANCEL:
            default:
                return true;
        }


        // A drag that leaves the rectangle keeps picking colours: colorAt clamps fractions below 0
        // and above 1 to the edge stops.
        if (pressed) {
            selectedColor = colorAt(hueColors, touchX, touchY);
            fillPaint.setColor(selectedColor);
            if (colorListener != null) {
                colorListener.onColorChanged(selectedColor);
            }
        }
        invalidate();
        return true;
    }


    // 一个接口，作为此视图的回调通知
    public interface OnColorChangeListener {
        public abstract void onColorChanged(int color);

        void stop();

        void start();
    }

    public void setColorListener(OnColorChangeListener listener) {
        this.colorListener = listener;
    }

    public void setSelectColor(int color) {
        this.selectedColor = color;
        if (fillPaint != null) {
            fillPaint.setColor(color);
        }

        invalidate();
    }

    /**
     * Points on the edges count as inside.
     */
    private boolean isInside(float x, float y) {
        // 检查坐标是否在方形边界内
        return x <= width &&
                x >= 0 &&
                y <= height &&
                y >= 0;
    }

    /**
     * Hue comes from x / width among the stops and is then blended toward opaque white by y /
     * height. Example with width 600 and height 400: x = 150 gives 0.25 * 6 = 1.5, so stops 1 and
     * 2 at 0.5 give red 255 + round(-127.5) = 128, green 0, blue 255. y = 200 then blends half way
     * to white, giving red 192, green 128, blue 255.
     */
    private int colorAt(int[] colors, float x, float y) {
        // 水平方向：按色相数组插值
        int c0;
        float p = x / width;
        if (p <= 0) {
            c0 = colors[0];
        } else if (p >= 1) {
            c0 = colors[colors.length - 1];
        } else {
            p = p * (colors.length - 1);
            int i = (int) p;
            p -= i;
            c0 = interpRectColor(colors[i], colors[i + 1], p);
        }

        // 垂直方向：向白色过渡
        p = y / height;
        String ss = "interpRectColor:" + p;
        // The top row returns the pure hue; the bottom row and below return white.
        if (p <= 0) {
            return c0;
        }
        if (p >= 1) {
            return 0xFFFFFFFF;
        }

        int a0 = interpolate(Color.alpha(c0), Color.alpha(0xFFFFFFFF), p);
        int r0 = interpolate(Color.red(c0), Color.red(0xFFFFFFFF), p);
        int g0 = interpolate(Color.green(c0), Color.green(0xFFFFFFFF), p);
        int b0 = interpolate(Color.blue(c0), Color.blue(0xFFFFFFFF), p);

        // A channel under 60 is set to 0 when another is above 225. Checks run red, green, then
        // blue, each on values already changed. Example: a red hue at p = 0.1 gives green 0 +
        // round(25.5) = 26, which becomes 0 because red is 255.
        if (r0 < 60 && (g0 > 225 || b0 > 225)) {
            r0 = 0;
        }
        if (g0 < 60 && (r0 > 225 || b0 > 225)) {
            g0 = 0;
        }
        if (b0 < 60 && (r0 > 225 || g0 > 225)) {
            b0 = 0;
        }
        return Color.argb(a0, r0, g0, b0);
    }

    private int interpolate(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    /**
     * Blends each ARGB channel of the two colours linearly by t.
     */
    private int interpRectColor(int colorA, int colorB, float t) {
        int a, r, g, b;

        a = interpolate(Color.alpha(colorA), Color.alpha(colorB), t);
        r = interpolate(Color.red(colorA), Color.red(colorB), t);
        g = interpolate(Color.green(colorA), Color.green(colorB), t);
        b = interpolate(Color.blue(colorA), Color.blue(colorB), t);

        return Color.argb(a, r, g, b);
    }

    /**
     * Copies the last touch point clamped into 0..width and 0..height, so a drag past an edge
     * leaves the ring on that edge.
     */
    private void clampIndicator() {
        indicatorY = touchY;
        indicatorX = touchX;
        if (touchX > width)
            indicatorX = width;
        if (touchX < 0)
            indicatorX = 0;
        if (touchY > height)
            indicatorY = height;
        if (touchY < 0)
            indicatorY = 0;
    }

}
