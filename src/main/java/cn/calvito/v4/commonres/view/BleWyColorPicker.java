/*
 * Draws a filled rectangle whose colour is blended from gradientColors by a horizontal value from
 * 0 to 100. A white radial glow sits over it, then a grey overlay that grows lighter as a vertical
 * value from 1 to 100 rises. onTouchEvent locks each gesture to one axis and turns the finger's
 * distance from the touch-down point into a change from the values held at touch-down. It reports
 * progress, pushes at either end of the range and the final value to an OnValueChangeListener.
 * setLeftAndRightValue and setUpAndDownValue set the same values from code and do not notify the
 * listener. onMeasure must run before onDraw, because it builds the bounds, centre and glow shader
 * that drawing uses.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BleWyColorPicker extends View {

    // 矩形以及内部渐变的画笔
    private Paint borderPaint;
    /**
     * Built in onMeasure and handed to glowPaint as its shader.
     */
    private RadialGradient gradient;
    /**
     * Paints the radial glow; its shader is replaced on each measure that has a positive width.
     */
    private Paint glowPaint;

    /**
     * Sizes from the last onMeasure, used by drawing and as the divisor that turns drag pixels
     * into value steps.
     */
    private int width, height;
    private Rect bounds;

    private int centerX, centerY;
    /**
     * Colour stops for the horizontal value: 0 maps to the first entry, 100 to the last, with
     * linear blending between neighbours; values strictly between 0 and 100 need at least two
     * entries.
     */
    protected int[] gradientColors = new int[]{
            0xFFFC8C1B,
            0xFFB5E6FF
    };
    /**
     * Follows every change of the horizontal value, so setEnable(true) can restore the colour last
     * shown.
     */
    private int colorOn = gradientColors[0];
    private int colorOff = Color.parseColor("#FF393550");
    /**
     * Starts as colorOff, so the rectangle shows the off colour until a value is set or the view
     * is enabled.
     */
    protected int currentColor = colorOff;

    /**
     * May be null; every callback site checks it first.
     */
    private OnValueChangeListener onValueChangeListener;

    // 拖动相关变量
    private float touchDownX, touchDownY;
    /**
     * At most one axis drives a gesture. The first move past 10 pixels sets a flag, and both flags
     * are cleared on up or cancel. If both offsets pass 10 on the same move, both flags are set
     * and the vertical branch wins.
     */
    private boolean verticalDragging = false;
    private boolean horizontalDragging = false;
    private int leftAndRightValue = 0;  // 横向值（0~100）
    /**
     * Starts at 0, but the setter and the vertical drag clamp it to 1..100, so 0 is only seen
     * before either is used.
     */
    private int upAndDownValue = 0;     // 纵向值（0~100）

    // 记录按下时的初始值
    private int startLeftAndRightValue = 0;
    /**
     * Drags are measured from these snapshots rather than from the previous move, so a whole
     * gesture maps to one change and rounding does not build up.
     */
    private int startUpAndDownValue = 0;

    private boolean upAndDownEnabled = true;


    /**
     * Starts false, so every touch is refused and reported as onDisabledTouch until
     * setEnable(true) is called.
     */
    private boolean enabled;

    public BleWyColorPicker(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Called from each constructor. borderPaint serves both the coloured fill and the grey
     * overlay, so onDraw sets its colour again on each pass.
     */
    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setColor(currentColor);
        borderPaint.setStrokeWidth(10);

        glowPaint = new Paint();
        glowPaint.setColor(0xFFFFFFFF);
        glowPaint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public int getLeftAndRightValue() {
        return leftAndRightValue;
    }

    public OnValueChangeListener getOnValueChangeListener() {
        return onValueChangeListener;
    }

    public int getUpAndDownValue() {
        return upAndDownValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制矩形背景
        borderPaint.setColor(currentColor);
        // bounds is null until the first onMeasure has run.
        canvas.drawRect(bounds, borderPaint);

        // 绘制内部渐变圆
        canvas.drawCircle(centerX, centerY, centerX, glowPaint);

        // 根据 upAndDownValue 绘制黑色遮罩区域
        float percentage = upAndDownValue * 1.0f / 100;
        float blackAlpha = 1.0f - percentage;  // 百分比越小，遮罩越深
        int maxBlackAlpha = 128;
        // Example: a vertical value of 25 gives 1 - 0.25 = 0.75 and alpha (int)(128 * 0.75) = 96;
        // 100 gives alpha 0, so the overlay vanishes, and 1 gives 126.
        int alpha = (int) (maxBlackAlpha * blackAlpha);
        int blackColor = Color.argb(alpha, 100, 100, 100);
        borderPaint.setColor(blackColor);
        // Drawn after the glow, so the overlay dims the glow as well as the fill.
        canvas.drawRect(bounds, borderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap-content size (AT_MOST) takes the whole size offered; with UNSPECIFIED only the
        // padding counts, so with no padding the view measures 0 and draws nothing.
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

        // The shader is rebuilt on every measure with a positive width so that the glow keeps its
        // centre at the middle of the current size.
        if (width / 2 > 0) {
            gradient = new RadialGradient(width / 2, height / 2, width / 2,
                    new int[]{Color.argb(100, 255, 255, 255), Color.argb(0, 255, 255, 255)},
                    null, Shader.TileMode.CLAMP);
            glowPaint.setShader(gradient);
        }

        // Rebuilt on each measure, so onDraw and the drag maths always use the latest size.
        bounds = new Rect(0, 0, width, height);

        centerX = width / 2;
        centerY = height / 2;

        super.onMeasure(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the rest of that gesture is not delivered to
        // this view; the listener still hears of the refused touch.
        if (!enabled) {
            if (onValueChangeListener != null) onValueChangeListener.onDisabledTouch();
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so offsets are taken relative to the screen
                // rather than to the view.
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                // 记录按下时的当前值
                startLeftAndRightValue = leftAndRightValue;
                startUpAndDownValue = upAndDownValue;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchDownX;  // 水平位移
                float dy = event.getRawY() - touchDownY;  // 垂直位移

                // The move that first passes the 10-pixel threshold only picks the axis. Values
                // change from the next move on, still measured from the touch-down point.
                if (!horizontalDragging && !verticalDragging) {
                    if (Math.abs(dx) > 10) {
                        horizontalDragging = true;  // 水平拖动激活
                    }
                    if (Math.abs(dy) > 10) {
                        verticalDragging = true;  // 垂直拖动激活
                    }
                } else if (verticalDragging) {
                    // 垂直拖动逻辑
                    int deltaY = (int) (Math.abs(dy) * 100.0f / height * 1.8);
                    // Example: height 400 and dy = -100 give (int)(100 * 100 / 400 * 1.8) = 45, so
                    // a start of 30 becomes 75. Dragging 1/1.8 of the height covers the full
                    // range, and upward moves raise the value.
                    boolean isUp = dy < 0;
                    int newUpAndDownValue;
                    if (isUp) {
                        newUpAndDownValue = startUpAndDownValue + deltaY;
                        if (newUpAndDownValue > 100) newUpAndDownValue = 100;
                    } else {
                        newUpAndDownValue = startUpAndDownValue - deltaY;
                        if (newUpAndDownValue < 1) newUpAndDownValue = 1;
                    }
                    // A real change is reported as progress. A move that leaves the value
                    // unchanged at an end sends onUpAndDownLimit: 1 when pushing down at 1, and 0
                    // when pushing up at 100. Small moves in the middle report nothing.
                    if (Math.abs(newUpAndDownValue - upAndDownValue) >= 1) {
                        if (onValueChangeListener != null)
                            onValueChangeListener.onUpAndDownChanged(newUpAndDownValue);
                    } else {
                        if (upAndDownValue == 1) {
                            if (!isUp && onValueChangeListener != null) {
                                onValueChangeListener.onUpAndDownLimit(1);
                            }
                        } else if (upAndDownValue == 100) {
                            if (isUp && onValueChangeListener != null) {
                                onValueChangeListener.onUpAndDownLimit(0);
                            }
                        }
                    }
                    upAndDownValue = newUpAndDownValue;

                    // The vertical value does not affect the fill colour; this line re-derives it
                    // from the unchanged horizontal value.
                    colorOn = currentColor = interpolateColor(gradientColors, leftAndRightValue * 1.0f / 100);
                } else {
                    // When upAndDownEnabled is false (setEnableY(false)) it blocks the horizontal
                    // drag branch: the light dialog pins the horizontal value of a light with one
                    // white axis and leaves it the vertical (brightness) drag. The move returns
                    // without invalidating.
                    if (!upAndDownEnabled) {
                        return true;
                    }
                    // 水平拖动逻辑
                    int deltaX = (int) (Math.abs(dx) * 100.0f / width * 1.5);
                    // Example: width 500 and dx = 100 give (int)(100 * 100 / 500 * 1.5) = 30, so a
                    // start of 40 becomes 70. Leftward moves lower the value, and the result is
                    // clamped to 0..100.
                    boolean isLeft = dx < 0;
                    int newLeftAndRightValue;
                    if (isLeft) {
                        newLeftAndRightValue = startLeftAndRightValue - deltaX;
                        if (newLeftAndRightValue < 0) {
                            newLeftAndRightValue = 0;
                        }
                    } else {
                        newLeftAndRightValue = startLeftAndRightValue + deltaX;
                        if (newLeftAndRightValue > 100) {
                            newLeftAndRightValue = 100;
                        }
                    }
                    // Limit reports here are 0 for pushing left at 0 and 1 for pushing right at
                    // 100.
                    if (Math.abs(newLeftAndRightValue - leftAndRightValue) >= 1) {
                        if (onValueChangeListener != null)
                            onValueChangeListener.onLeftAndRightChanged(newLeftAndRightValue);
                    } else {
                        if (leftAndRightValue == 0) {
                            if (isLeft && onValueChangeListener != null) {
                                onValueChangeListener.onLeftAndRightLimit(0);
                            }
                        } else if (leftAndRightValue == 100) {
                            if (!isLeft && onValueChangeListener != null) {
                                onValueChangeListener.onLeftAndRightLimit(1);
                            }
                        }
                    }
                    leftAndRightValue = newLeftAndRightValue;
                    colorOn = currentColor = interpolateColor(gradientColors, newLeftAndRightValue * 1.0f / 100);
                }
                // Redraws on every move, including the threshold move and moves that change
                // nothing.
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only one final value is reported, the vertical one if its flag is set. A tap
                // that never picked an axis reports neither, but still reaches onTouchReleased.
                if (onValueChangeListener != null && verticalDragging) {
                    onValueChangeListener.onUpDownChanged(upAndDownValue);
                } else if (onValueChangeListener != null && horizontalDragging) {
                    onValueChangeListener.onLeftRightChanged(leftAndRightValue);
                }
                horizontalDragging = false;
                verticalDragging = false;
                // 重置初始值记录
                startLeftAndRightValue = 0;
                startUpAndDownValue = 0;
                if (onValueChangeListener != null) {
                    onValueChangeListener.onTouchReleased();
                }
                invalidate();
                break;
        }

        // Every enabled event is consumed, so the moves and the release of the gesture keep
        // arriving here.
        return true;
    }

    /**
     * Switches the fill between colorOn and colorOff and gates touch handling; both values are
     * kept as they are.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            currentColor = colorOn;
        } else {
            currentColor = colorOff;
        }
        invalidate();
    }
    /**
     * Takes effect from the next move event. Values already set stay, and setLeftAndRightValue
     * still works while it is false.
     */
    public void setEnableY(boolean enabled) {
        this.upAndDownEnabled = enabled;
    }
    /**
     * Clamps to 0..100 and recolours at once without notifying the listener; currentColor changes
     * even while the view is disabled.
     */
    public void setLeftAndRightValue(int leftAndRightValue) {
        if (leftAndRightValue > 100) {
            leftAndRightValue = 100;
        } else if (leftAndRightValue < 0) {
            leftAndRightValue = 0;
        }
        this.leftAndRightValue = leftAndRightValue;
        this.colorOn = currentColor = interpolateColor(gradientColors, leftAndRightValue * 1.0f / 100);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Clamps to 1..100, so 0 becomes 1; the listener is not notified.
     */
    public void setUpAndDownValue(int upAndDownValue) {
        if (upAndDownValue > 100) {
            upAndDownValue = 100;
        } else if (upAndDownValue < 1) {
            upAndDownValue = 1;
        }
        this.upAndDownValue = upAndDownValue;
        this.invalidate();
    }

    // 通过颜色插值计算渐变色
    private int interpolateColor(int[] colors, float fraction) {
        if (fraction <= 0) {
            return colors[0];
        } else if (fraction >= 1) {
            return colors[colors.length - 1];
        } else {
            float segment = fraction * (colors.length - 1);
            int index = (int) segment;
            float localFraction = segment - index;

            int startColor = colors[index];
            int endColor = colors[index + 1];

            int startA = (startColor >> 24) & 0xFF;
            int startR = (startColor >> 16) & 0xFF;
            int startG = (startColor >> 8) & 0xFF;
            int startB = startColor & 0xFF;

            int endA = (endColor >> 24) & 0xFF;
            int endR = (endColor >> 16) & 0xFF;
            int endG = (endColor >> 8) & 0xFF;
            int endB = endColor & 0xFF;

            int a = interpolate(startA, endA, localFraction);
            int r = interpolate(startR, endR, localFraction);
            int g = interpolate(startG, endG, localFraction);
            int b = interpolate(startB, endB, localFraction);

            return Color.argb(a, r, g, b);
        }
    }

    /**
     * Math.round rounds halves upward: interpolate(10, 5, 0.5) gives 10 + round(-2.5) = 10 - 2 =
     * 8.
     */
    private int interpolate(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    // 自定义监听器接口
    // The cloud module's light dialogs listen under other names: each name hands on to its alias,
    // and a drag's last value is reported again when the finger lifts (onUpDownChanged / onLeftRightChanged).
    public interface OnValueChangeListener {
        /**
         * Overriding the first name of a pair replaces its forwarding, so its alias is then never
         * called.
         */
        default void onLeftAndRightChanged(int value) { onLeftRightChanging(value); }

        default void onUpAndDownChanged(int value) { onUpDownChanging(value); }

        /**
         * The chain runs onTouchReleased, then onTouchFinished, then onTouchEnd; overriding an
         * earlier link cuts off the later ones.
         */
        default void onTouchReleased() { onTouchFinished(); }

        /**
         * Sent on each touch refused while disabled.
         */
        default void onDisabledTouch() { }

        default void onLeftAndRightLimit(int left1right0) { onAlreadyLeftOrRight(left1right0); }

        default void onUpAndDownLimit(int up1down0) { onAlreadyUpOrDown(up1down0); }

        default void onLeftRightChanging(int value) { }

        default void onUpDownChanging(int value) { }

        default void onLeftRightChanged(int value) { }

        default void onUpDownChanged(int value) { }

        default void onTouchFinished() { onTouchEnd(); }

        default void onTouchEnd() { }

        default void onAlreadyLeftOrRight(int alreadyLeftOrRight) { }

        default void onAlreadyUpOrDown(int alreadyUpOrDown) { }
    }


    public BleWyColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BleWyColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
