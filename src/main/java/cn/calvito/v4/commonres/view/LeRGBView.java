/*
 * Draws a color picker: a rainbow bar along the top with an outlined triangle at the current hue,
 * and below it a background in the chosen color, a translucent shadow, two drifting white radial
 * highlights, touch ripples and a vertical brightness slider that fades in while dragging.
 * Horizontal drags pick a hue from the hueColors table, and vertical drags set a brightness from 0
 * to 100. applyHueBrightness blends the base color toward a lightened copy by that brightness, and
 * that blend is the reported color. onMeasure sizes the view, builds the shaders and starts a
 * handler tick that moves the highlights and shrinks ripples until the view is detached. Fade
 * threads change the slider paints' alpha and post redraws through the same handler, and
 * brightness is static, so every instance shares it.
 */
package cn.calvito.v4.commonres.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LeRGBView extends View {


    /**
     * Base color that the background and slider gradients are built from; setmCurrBgColor and
     * setInitData replace a near-black input with red.
     */
    private int currentColor = Color.RED;


    /**
     * Brightness captured at ACTION_DOWN; vertical drags offset from this snapshot rather than
     * adding up move by move.
     */
    private int touchBrightness = 0;
    private float touchX = -100, touchY = -100;
    private float downX = 0, downY = 0;

    /**
     * 0 means no drag axis chosen yet, 1 a horizontal hue drag and 2 a vertical brightness drag,
     * which is also the only mode in which onDraw shows the slider; the fade-out thread sets it
     * back to 0.
     */
    private int touchMode = 0;
    /**
     * Read by both fade threads: the fade-out loop stops once this turns true, and the fade-in
     * loop stops once it turns false.
     */
    private boolean fadingIn = false;
    private float hue = 0;
    /**
     * Ten stops give interpolateColor nine equal segments; the first and last stops are both red,
     * so hue wraps seamlessly at 0 and 1, and each doubled entry holds its color flat across one
     * segment.
     */
    private int[] hueColors = {Color.RED, Color.RED, Color.parseColor("#FFFF00FF"), Color.BLUE, Color.BLUE, Color.parseColor("#FF00FFFF"),
            Color.GREEN, Color.GREEN, Color.parseColor("#FFFFFF00"), Color.RED};
    private float hueAtTouch;

    /**
     * 100 shows the base color unchanged and 0 the fully lightened variant; being static, it is
     * shared by all instances and by setBright.
     */
    private static int brightness = 100;
    /**
     * Pair from makeGradientPair, base first and lightened second; applyHueBrightness interpolates
     * inside it.
     */
    private int[] gradientColors = new int[2];

    /**
     * All three constructors set the same fixed pixel sizes; geometry that depends on viewWidth
     * and viewHeight waits for onMeasure, then initShaders, then computeLayout.
     */
    public LeRGBView(Context context) {


        super(context);
        this.currentColor = Color.RED;
        this.gradientColors = makeGradientPair(Color.RED);
        strokeWidth = 3;
        barHeight = 26;
        arrowHeight = 24;
        leftMargin = 32;
        // 3*2 + 26 + 24 + 4 = 60 px, so the background starts just below the hue arrow, whose base
        // onDraw places at 26 + 6 + 24 = 56.
        barTop = strokeWidth * 2 + barHeight + arrowHeight + 4;

        initPaints(context);
    }

    /**
     * Only on the first release is the slider forced to full alpha before it fades out.
     */
    boolean firstTouch = true;

    /**
     * Message 0 only redraws, and the fade threads post it so invalidate runs on the handler's
     * thread. Message 100 is the animation tick: it runs only while animating is set and posts
     * itself again every 80 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    invalidate();
                    break;
                case 100:
                    if (animating) {
                        // move both highlights to the left and wrap them around
                        highlightX -= 2;
                        // With viewWidth 1080 and highlightRadius 810, once x reaches -810 the
                        // circle is fully off the left edge and jumps to 1890, fully off the right
                        // edge.
                        if (highlightX <= -highlightRadius) {
                            highlightX = viewWidth + highlightRadius;
                        }
                        secondHighlightX -= 2;
                        if (secondHighlightX <= -secondRadius) {
                            secondHighlightX = viewWidth + secondRadius;
                        }
                        // A RadialGradient keeps its center fixed, so each move needs a new
                        // shader; without it the glow would stay behind while the circle moved.
                        highlightShader = new RadialGradient(highlightX, viewHeight / 2, highlightRadius,
                                new int[]{Color.argb(0x88, 0xff, 0xff, 0xff), Color.argb(0x0, 0xff, 0xff, 0xff)},
                                null, Shader.TileMode.CLAMP);
                        highlightPaint.setShader(highlightShader);

                        secondHighlightShader = new RadialGradient(secondHighlightX, viewHeight / 2 + 60, secondRadius,
                                new int[]{Color.argb(0x7e, 0xff, 0xff, 0xff), Color.argb(0x0, 0xff, 0xff, 0xff)},
                                null, Shader.TileMode.CLAMP);
                        secondHighlightPaint.setShader(secondHighlightShader);
                        // Each ripple shrinks 1.5 px per tick and stops at 0, so a 24 px ripple
                        // lasts 16 ticks, about 1.3 s at 80 ms per tick.
                        synchronized (ripples) {
                            for (int i = 0; i < ripples.size(); i++) {
                                if (ripples.get(i).radius - 1.5 > 0) {
                                    ripples.get(i).radius -= 1.5;
                                } else {
                                    ripples.get(i).radius = 0;
                                }
                            }
                        }

                        // Drops ripples that reached radius 0 so onDraw stops drawing them.
                        for (int i = 0; i < ripples.size(); i++) {
                            if (ripples.get(i).radius <= 0) {
                                ripples.remove(i);
                                if (i > 0) {
                                    i--;
                                }
                            }

                        }
                        // Redraws now and schedules the next tick; once onDetachedFromWindow
                        // clears animating, the next tick does neither and the loop ends.
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessageDelayed(100, 80);
                    }
                    break;

            }

        }
    };

    /**
     * 内部类：涟漪
     */
    class Ripple {
        public float centerX;
        public float centerY;

        /**
         * Starts at 8 dp converted to pixels; onDraw begins fading a ripple once its radius is 8
         * px or less.
         */
        public float radius = ScreenUtils.dp2px(getContext(), 8);
    }

    /**
     * Recomputes the displayed color from the current brightness via applyHueBrightness, which
     * also rebuilds the background shader and invalidates as a side effect.
     */
    public int getmCurrColor() {
        return applyHueBrightness();
    }

    /**
     * Limits ripple creation to at most one per 100 ms of move events.
     */
    private long lastRippleTime = 0;
    private boolean animating = true;

    /**
     * Sees every event before any child does, then passes it to super. The first axis whose drag
     * distance passes 20 px fixes the mode for the rest of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Snapshots the start values; every move computes its offsets from these rather
                // than from the previous move.
                touchBrightness = brightness;
                hueAtTouch = hue;
                touchMode = 0;
                downX = event.getX();
                downY = event.getY();
                touchPaint.setAlpha(220);
                lastRippleTime = SystemClock.currentThreadTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (System.currentTimeMillis() - lastRippleTime > 100) {
                    Ripple ripple = new Ripple();
                    // Each new ripple lands at a random spot within ±80 px of the finger on each
                    // axis.
                    ripple.centerX = (float) (touchX + (Math.random() * 160 - 80));
                    ripple.centerY = (float) (touchY + (Math.random() * 160 - 80));
                    ripples.add(ripple);
                    lastRippleTime = System.currentTimeMillis();
                }

                // && binds tighter than ||, so this reads as (horizontal drag ≥ 20 and no axis
                // chosen yet) or already horizontal; if both axes pass the threshold on the same
                // event, horizontal wins.
                if (Math.abs(touchX - downX) >= 20 && touchMode == 0 || touchMode == 1) {
                    if (touchMode == 0) {
                        touchMode = 1;
                    }
                    // shift is just the horizontal drag distance, and dividing by the width makes
                    // a full-width drag one full hue cycle. For example, hueAtTouch 0.9 plus a
                    // drag of 0.2 of the width gives 1.1, which wraps to 0.1. A result of exactly
                    // 0 becomes 1, which maps to the same red.
                    float shift = (touchX - downX) * 5.0f / 5.0f;
                    int width = viewWidth;
                    hue = hueAtTouch + shift / width;
                    if (hue >= 1.0f) {
                        hue = hue - 1.0f;
                    } else if (hue <= 0.0f) {
                        hue = hue + 1.0f;
                    }
                    // A new hue resets brightness to full, so the reported color is the pure table
                    // color; setmCurrBgColor then rebuilds the background and the slider.
                    brightness = 100;
                    int correctedColor = interpolateColor(hueColors, hue);
                    setmCurrBgColor(correctedColor);
                } else if (Math.abs(touchY - downY) > 20 && touchMode == 0 || touchMode == 2) {
                    if (touchMode == 0) {
                        startFade(1);
                        touchMode = 2;
                    }
                    // Brightness changes only after the fade-in has raised the slider's alpha
                    // above 20; until then downY follows the finger, so the drag is measured from
                    // the moment the slider becomes visible.
                    if (barPaint.getAlpha() > 20) {
                        // A drag of half the view height spans the whole 0..100 range, and
                        // dragging down lowers it. With viewHeight 2000, a 500 px drag down gives
                        // 500*2/2000*100 = 50, so 100 becomes 50 before clamping.
                        int mChange = (int) (((touchY - downY) * 2.0f) / viewHeight * 100);
                        brightness = touchBrightness - mChange;
                        if (brightness > 100) {
                            brightness = 100;
                        } else if (brightness < 0) {
                            brightness = 0;
                        }
                        applyHueBrightness();
                    } else {
                        downY = touchY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Hides the finger circle, because onDraw skips it at alpha 0.
                touchPaint.setAlpha(0);
                // On the first release the slider is forced visible in mode 2 and then faded, so
                // it appears once even after a tap or a horizontal drag; later releases only fade
                // it.
                if (firstTouch) {
                    touchMode = 2;
                    barPaint.setAlpha(255);
                    indicatorPaint.setAlpha(255);
                    firstTouch = false;
                    startFade(2);
                } else {
                    startFade(2);
                }

                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置当前背景色
     *
     * @param color
     */
    public void setmCurrBgColor(int color) {
        // Keeps color as the base, builds its base-to-lightened pair, derives the displayed color
        // from the current brightness, and then builds the slider gradient from that pair across
        // viewHeight.
        currentColor = color;
        if (gradientPaint == null) {
            gradientPaint = new Paint();
            gradientPaint.setColor(color);
            gradientPaint.setAntiAlias(true);
        }
        gradientColors = makeGradientPair(color);
        int correctedColor = applyHueBrightness();
        gradientShader = new LinearGradient(0, 0, 0, viewHeight, new int[]{correctedColor, correctedColor}, null, Shader.TileMode.REPEAT);

        gradientPaint.setShader(gradientShader);
        // When all three channels are below 5, currentColor becomes red, while the gradients below
        // are still built from the given color; onDraw uses currentColor for the hue arrow.
        if (((color >> 16) & 0xFF) < 5 && ((color >> 8) & 0xFF) < 5 && (color & 0xFF) < 5) {
            currentColor = Color.RED;
        }
        gradientColors = makeGradientPair(color);

        // The slider runs from the base color at the top to the lightened color at the bottom,
        // matching the brightness arrow, which sits at the top for 100.
        barShader = new LinearGradient(0, 0, 0, viewHeight, gradientColors, null, Shader.TileMode.REPEAT);
        if (barPaint == null) {
            barPaint = new Paint();
            barPaint.setColor(currentColor);
            barPaint.setAntiAlias(true);
        }
        barPaint.setShader(barShader);
        invalidate();
    }

    // mixes the current color towards its light variant by the brightness and applies it to the background
    private int applyHueBrightness() {
        // For base red, gradientColors is (255,0,0) and (255,204,204); brightness 50 gives t = 0.5
        // and (255,102,102), 100 gives the base, and 0 gives the lightened end.
        float ratio = brightness / 100.0f;
        int correctedColor = interpolateColor(gradientColors, 1.0f - ratio);
        gradientShader = new LinearGradient(0, 0, 0, viewHeight, new int[]{correctedColor, correctedColor}, null, Shader.TileMode.REPEAT);
        if (gradientPaint == null) {
            gradientPaint = new Paint();
            gradientPaint.setColor(currentColor);
            gradientPaint.setAntiAlias(true);
        }
        gradientPaint.setShader(gradientShader);
        invalidate();
        return correctedColor;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next tick sees false and neither redraws nor reschedules.
        animating = false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // setDraw(false) leaves the view blank, while the tick loop and touch handling keep
        // running.
        if (!drawEnabled) {
            return;
        }
        // 彩色选色区
        canvas.drawRect(rectLeft, paddingTop, rectRight, rectBottom, rainbowPaint);
        // A dark translucent outline is drawn 1 px inside the rainbow, then borderPaint switches
        // to currentColor for the arrow, whose STROKE style makes it an outline.
        borderPaint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(rectLeft + 1, paddingTop + 1, rectRight - 1, rectBottom - 1, borderPaint);
        borderPaint.setColor(currentColor);
        // Maps hue onto the width minus arrowHeight and arrowOffset, shifted by half an arrow;
        // with viewWidth 1080, hue 0.5 gives 1050*0.5 + 13 = 538.
        float hue_x = (viewWidth - arrowHeight - arrowOffset) * hue + arrowHalfWidth + 1f;
        int top_y = barHeight + arrowOffset;
        int bottom_y = top_y + arrowHeight;
        Path hue_path = new Path();
        // The tip sits at y 34, just under the bar's bottom at 30, and the base at y 56.
        hue_path.moveTo(hue_x, barHeight + arrowOffset + 2);
        hue_path.lineTo(hue_x - arrowHalfWidth, bottom_y);
        hue_path.lineTo(hue_x + arrowHalfWidth, bottom_y);
        hue_path.close();
        canvas.drawPath(hue_path, borderPaint);

        // 背景及高光
        canvas.drawRect(0, barTop, viewWidth, viewHeight, gradientPaint);
        canvas.drawRect(0, barTop, viewWidth, viewHeight, shadowPaint);
        canvas.drawCircle(highlightX, circleCenterY, highlightRadius, highlightPaint);
        canvas.drawCircle(secondHighlightX, circleCenterY + 60, secondRadius, secondHighlightPaint);
        // The slider shows during a brightness drag until the fade-out reaches alpha 0, because
        // the fade-out thread resets the mode only after that.
        if (barPaint.getAlpha() != 0 && touchMode == 2) {
            canvas.drawRect(outerRect, indicatorPaint);
            canvas.drawRect(sliderRect, barPaint);
            // Brightness 100 puts the arrow at sliderRect.top and 0 at the bottom. With viewHeight
            // 2000 the slider spans 226 to 1833, so brightness 75 gives 226 + 1607*0.25 = 627.75.
            float y = sliderRect.top + (sliderRect.bottom - sliderRect.top) * ((100 - brightness) / 100f);
            Path bri_path = new Path();
            // The tip is at x 26+36+6 = 68 and the base at 92, pointing left at the slider frame,
            // which ends at 61.
            bri_path.moveTo(barHeight + 36 + arrowHeight + arrowOffset, y - arrowHalfWidth);
            bri_path.lineTo(barHeight + 36 + arrowOffset, y);
            bri_path.lineTo(barHeight + 36 + arrowHeight + arrowOffset, y + arrowHalfWidth);
            bri_path.close();
            canvas.drawPath(bri_path, indicatorPaint);
        }
        for (int i = 0; i < ripples.size(); i++) {
            if (ripples.get(i).radius > 8) {
                ripplePaint.setAlpha(100);
            } else {
                // At 8 px or below, alpha shrinks linearly with radius; 4 px gives 50.
                ripplePaint.setAlpha((int) ((ripples.get(i).radius / 8) * 100));
            }

            if (ripplePaint.getAlpha() > 0) {
                canvas.drawCircle(ripples.get(i).centerX, ripples.get(i).centerY, ripples.get(i).radius, ripplePaint);
            }
        }

        if (touchPaint.getAlpha() > 0) {
            int r = 40;
            // Keeps the 40 px finger circle inside the background area; the clamped value is
            // written back to touchY.
            if (touchY < barTop + 20) {
                touchY = barTop + 20;
            }
            if (touchY > viewHeight - 20) {
                touchY = viewHeight - 20;
            }
            canvas.drawCircle(touchX, touchY, r, touchPaint);
        }

    }

    // View的尺寸测量方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1.测量后得到的宽高值 系统把测量宽高值封装成整形
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 2.布局参数宽高为具体数值或match_parent的情况
        // 1073741824 == 0x40000000
        // view等于父布局能用的大小
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an exact spec uses the given size; any other mode falls back to the full screen
        // width or height from ScreenUtils.
        if (widthMeasureMode == 1073741824) {
            viewWidth = width;
        } else {
            viewWidth = (int) ScreenUtils.getScreenWidth(context);
        }

        if (heightMeasureMode == 1073741824) {
            viewHeight = height;
        } else {
            viewHeight = (int) ScreenUtils.getScreenHeight(context);
        }
        // Must run after viewWidth and viewHeight are set, because the radii, the slider rect and
        // the layout all derive from them.
        initShaders();
        setMeasuredDimension(viewWidth, viewHeight);
        // The highlights start off the right edge: viewWidth 1080 gives radius 810 and x 1350, and
        // the second starts at 1350 + 540 = 1890. initShaders ran before these were set, so the
        // tick's rebuilt shaders are the first to use them.
        highlightX = viewWidth / 2 + highlightRadius;
        secondHighlightX = highlightX + secondRadius;

        // Starts the highlight and ripple tick 40 ms after measuring.
        handler.sendEmptyMessageDelayed(100, 40);
    }

    private boolean drawEnabled = true;

    /**
     * Writes the shared static value and asks for a redraw; the background color is recomputed
     * only when applyHueBrightness next runs.
     */
    public void setBright(int val) {
        this.invalidate();
        LeRGBView.brightness = val;
    }

    public void setDraw(boolean draw) {
        this.drawEnabled = draw;
    }

    public LeRGBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentColor = Color.RED;
        this.gradientColors = makeGradientPair(Color.RED);
        strokeWidth = 3;
        barHeight = 26;
        arrowHeight = 24;
        leftMargin = 32;
        barTop = strokeWidth * 2 + barHeight + arrowHeight + 4;

        initPaints(context);
    }

    public LeRGBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentColor = Color.RED;
        this.gradientColors = makeGradientPair(Color.RED);
        strokeWidth = 3;
        barHeight = 26;
        arrowHeight = 24;
        leftMargin = 32;
        barTop = strokeWidth * 2 + barHeight + arrowHeight + 4;

        initPaints(context);
    }

    // 按位置在颜色数组中插值
    private int interpolateColor(int[] colors, float t) {
        // t is clamped, then t*(n-1) picks the segment. For hueColors and t = 0.5, scaledPos is
        // 4.5, so the result is the midpoint of stops 4 and 5; with a two-entry array, t is
        // directly the blend factor.
        if (t <= 0.0f) return colors[0];
        if (t >= 1.0f) return colors[colors.length - 1];
        float scaledPos = t * (colors.length - 1);
        int segmentIndex = (int) scaledPos;
        float localT = scaledPos - segmentIndex;
        int startColor = colors[segmentIndex];
        // segmentIndex + 1 stays in range, because t < 1 keeps scaledPos below n-1.
        int endColor = colors[segmentIndex + 1];
        int interpolatedAlpha = this.lerpChannel(Color.alpha(startColor), Color.alpha(endColor), localT);
        int interpolatedRed = this.lerpChannel(Color.red(startColor), Color.red(endColor), localT);
        int interpolatedGreen = this.lerpChannel(Color.green(startColor), Color.green(endColor), localT);
        int interpolatedBlue = this.lerpChannel(Color.blue(startColor), Color.blue(endColor), localT);
        return Color.argb(interpolatedAlpha, interpolatedRed, interpolatedGreen, interpolatedBlue);
    }

    private int lerpChannel(int a, int b, float t) {
        // Rounds to the nearest step: a 0, b 204 and t 0.5 give 102.
        return a + Math.round(t * (b - a));
    }

    private int[] makeGradientPair(int baseColor) {
        int[] pair = new int[2];
        // Adds 204 to each channel and caps it at 255 for a pale tint, so (0,0,255) becomes
        // (204,204,255); the tint is fully opaque, and the base keeps its own alpha.
        int boostedRed = (baseColor >> 16 & 255) + 204;
        int boostedGreen = (baseColor >> 8 & 255) + 204;
        int boostedBlue = (baseColor & 255) + 204;
        if (boostedRed > 255) boostedRed = 255;
        if (boostedGreen > 255) boostedGreen = 255;
        if (boostedBlue > 255) boostedBlue = 255;
        pair[0] = baseColor;
        pair[1] = Color.argb(255, boostedRed, boostedGreen, boostedBlue);
        return pair;
    }

    private int extractBlue(int color) {
        return color & 255;
    }

    private int extractGreen(int color) {
        return color >> 8 & 255;
    }

    private int extractRed(int color) {
        return color >> 16 & 255;
    }

    /**
     * Finds the hue whose table color matches the given color, then adopts that color as the base.
     */
    public void setInitData(int colorInt) {

        int sourceColor = colorInt;
        if (((sourceColor >> 16) & 0xFF) < 5 && ((sourceColor >> 8) & 0xFF) < 5 && (sourceColor & 0xFF) < 5) {
            sourceColor = Color.RED;
        }

        float bestHue = 0;
        int iteration = 0;
        // Steps through hue from 0 in 0.01 increments and accepts the first one whose color is
        // within 10 of the source on every channel, rejecting on red first. For blue (0,0,255),
        // hue 0.32 gives red 31 and is rejected; 0.33 gives scaledPos 2.97 and red 255 - 247 = 8,
        // so it is accepted.
        while (bestHue <= 1.0f) {
            bestHue = (float) (0.01f * iteration);
            int testColor = interpolateColor(hueColors, bestHue);

            int redDiff = Math.abs(((testColor >> 16) & 0xFF) - ((sourceColor >> 16) & 0xFF));
            if (redDiff >= 10) {
                iteration++;
                continue;
            }

            int greenDiff = Math.abs(((testColor >> 8) & 0xFF) - ((sourceColor >> 8) & 0xFF));
            if (greenDiff >= 10) {
                iteration++;
                continue;
            }

            int blueDiff = Math.abs((testColor & 0xFF) - (sourceColor & 0xFF));
            if (blueDiff < 10) {
                break;
            }

            iteration++;
        }

        this.hue = bestHue;
        currentColor = sourceColor;
        // Resets touch, ripple and other paints and clears the ripple list, then rebuilds the
        // background shader.
        initPaints(this.getContext());
        gradientColors = makeGradientPair(currentColor);
        applyHueBrightness();
    }

    /**
     * These geometry fields are filled by computeLayout and initShaders from the constructor sizes
     * and the measured size.
     */
    private int arrowHalfWidth;
    private int circleCenterY;
    private int viewHeight;

    int strokeWidth;
    int barHeight;
    int arrowHeight;
    int leftMargin;
    int barTop;
    private int viewWidth;
    private int rectRight;
    private int rectLeft;
    private int rectBottom;
    private int arrowOffset;

    private int paddingTop;

    /**
     * White finger circle, at alpha 220 while the finger is down and 0 otherwise.
     */
    private Paint touchPaint;
    private Paint secondaryPaint;
    private Paint indicatorPaint;
    private Paint borderPaint;
    private Paint gradientPaint;
    private Shader gradientShader;
    private Paint selectorPaint;
    private Rect outerRect;
    private Rect sliderRect;
    private Paint barPaint;
    private Shader barShader;
    private Paint rainbowPaint;
    private Shader rainbowShader;
    private Paint highlightPaint;
    private Shader highlightShader;
    private int highlightX;
    private int highlightRadius;

    private Paint secondHighlightPaint;
    private Shader secondHighlightShader;
    private int secondRadius;
    private int secondHighlightX;


    private Paint shadowPaint;
    private Paint ripplePaint;
    /**
     * Filled by move events, shrunk and pruned by the handler tick and read by onDraw; only the
     * shrink pass locks it.
     */
    private List<Ripple> ripples;
    private Context context;

    /**
     * Starting either fade interrupts the other if it is alive, but each loop actually ends
     * through the fadingIn flag.
     */
    private Thread fadeInThread;
    private Thread fadeOutThread;

    /**
     * Creates fresh touch, ripple, secondary, indicator and border paints and an empty ripple
     * list, with the touch circle hidden at alpha 0; the stored context serves the ScreenUtils
     * calls in onMeasure.
     */
    private void initPaints(Context context) {
        this.context = context;

        touchPaint = new Paint();
        touchPaint.setColor(Color.WHITE);
        touchPaint.setAntiAlias(true);
        touchPaint.setAlpha(0);

        ripplePaint = new Paint();
        ripplePaint.setColor(Color.WHITE);
        ripplePaint.setAntiAlias(true);

        secondaryPaint = new Paint();
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setAntiAlias(true);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(4.0F);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);


        this.ripples = new ArrayList<>();
    }

    /**
     * With the constructor sizes this gives arrowHalfWidth 12, paddingTop 1 (integer 3/2),
     * arrowOffset 6, rectLeft 13, rectRight viewWidth - 13 and rectBottom 1 + 3 + 26 = 30.
     */
    private void computeLayout() {
        this.arrowHalfWidth = arrowHeight / 2;
        this.paddingTop = strokeWidth / 2;
        this.arrowOffset = strokeWidth * 2;
        this.circleCenterY = viewHeight / 2;
        this.rectLeft = paddingTop + arrowHalfWidth;
        this.rectRight = viewWidth - paddingTop - arrowHalfWidth;
        this.rectBottom = paddingTop + strokeWidth + barHeight;
    }

    /**
     * Type 1 fades the slider paints in, type 2 fades them out, and any other value does nothing.
     */
    private void startFade(int type) {
        if (type == 1) {
            this.fadingIn = true;
            fadeInThread = new Thread() {
                @Override
                public void run() {
                    int alpha = 0;
                    // When indicatorPaint is already above 245, as a fresh paint at its default
                    // full alpha is, it jumps straight to 255. Otherwise it ramps 0, 10, … 250 in
                    // 10 ms steps and ends at 250.
                    while (alpha < 255 && fadingIn && handler != null) {
                        if (indicatorPaint.getAlpha() + 10 <= 255) {
                            indicatorPaint.setAlpha(alpha);
                            barPaint.setAlpha(alpha);
                            secondaryPaint.setAlpha(alpha);
                            alpha = alpha + 10;
                            SystemClock.sleep(10L);
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            indicatorPaint.setAlpha(255);
                            barPaint.setAlpha(255);
                            secondaryPaint.setAlpha(255);

                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                            break;
                        }
                    }
                }
            };
            // Setting fadingIn before this makes a running fade-out leave its loop at its next
            // check.
            if (fadeOutThread != null && fadeOutThread.isAlive()) {
                fadeOutThread.interrupt();
            }
            fadeInThread.start();

        } else if (type == 2) {
            this.fadingIn = false;
            fadeOutThread = new Thread() {
                @Override
                public void run() {
                    int alpha = 255;
                    // Ramps from 255 down by 6 every 10 ms, 43 steps or about 0.43 s, then pins
                    // all three paints at 0 and sets touchMode to 0, so onDraw hides the slider.
                    while (alpha > 0 && !fadingIn && handler != null) {
                        indicatorPaint.setAlpha(alpha);
                        barPaint.setAlpha(alpha);
                        secondaryPaint.setAlpha(alpha);
                        alpha = alpha - 6;
                        SystemClock.sleep(10L);
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                    indicatorPaint.setAlpha(0);
                    barPaint.setAlpha(0);
                    secondaryPaint.setAlpha(0);
                    touchMode = 0;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            };
            if (fadeInThread != null && fadeInThread.isAlive()) {
                fadeInThread.interrupt();
            }
            fadeOutThread.start();
        }
    }

    // 初始化渲染

    private void initShaders() {
        if (highlightPaint == null) {
            highlightPaint = new Paint();
            highlightPaint.setColor(Color.WHITE);
            highlightPaint.setAntiAlias(true);
        }
        // Radii come from the width: 1080 gives 810 and 540.
        this.highlightRadius = viewWidth / 4 * 3;
        this.secondRadius = viewWidth / 2;
        highlightShader = new RadialGradient(highlightX, viewHeight / 2, highlightRadius,
                new int[]{Color.argb(0x88, 0xff, 0xff, 0xff), Color.argb(0x0, 0xff, 0xff, 0xff)},
                null, Shader.TileMode.CLAMP);
        highlightPaint.setShader(highlightShader);

        if (secondHighlightPaint == null) {
            secondHighlightPaint = new Paint();
            secondHighlightPaint.setColor(Color.WHITE);
            secondHighlightPaint.setAntiAlias(true);


        }
        secondHighlightShader = new RadialGradient(secondHighlightX, viewHeight / 2 + 60, secondRadius,
                new int[]{Color.argb(0x7e, 0xff, 0xff, 0xff), Color.argb(0x0, 0xff, 0xff, 0xff)},
                null, Shader.TileMode.CLAMP);
        secondHighlightPaint.setShader(secondHighlightShader);


        if (shadowPaint == null) {
            shadowPaint = new Paint();
            shadowPaint.setColor(Color.argb(0x30, 0x00, 0x00, 0x00));
            shadowPaint.setAntiAlias(true);
        }

        if (gradientPaint == null) {
            gradientPaint = new Paint();
            gradientPaint.setColor(currentColor);
            gradientPaint.setAntiAlias(true);
        }

        // The background starts as plain currentColor, ignoring brightness, until
        // applyHueBrightness or setmCurrBgColor runs.
        gradientShader = new LinearGradient(0, 0, 0, viewHeight, new int[]{currentColor, currentColor}, null, Shader.TileMode.REPEAT);
        gradientPaint.setShader(gradientShader);

        // The slider spans x 32 to 58 and y from barTop + viewHeight/12 to 11/12 of the height;
        // outerRect is 3 px larger on each side and is drawn first in indicatorPaint as a white
        // frame.
        sliderRect = new Rect(leftMargin, barTop + viewHeight / 12, leftMargin + barHeight, (viewHeight * 11) / 12);
        this.outerRect = new Rect(sliderRect.left - strokeWidth, sliderRect.top - strokeWidth,
                sliderRect.right + strokeWidth, sliderRect.bottom + strokeWidth);

        if (barPaint == null) {
            barPaint = new Paint();
            barPaint.setColor(currentColor);
            barPaint.setAntiAlias(true);
        }
        // This first slider gradient runs to white; setmCurrBgColor later replaces it with the
        // base-to-lightened pair.
        barShader = new LinearGradient(0, 0, 0, viewHeight, new int[]{currentColor, Color.WHITE}, null, Shader.TileMode.REPEAT);
        barPaint.setShader(barShader);

        if (selectorPaint == null) {
            selectorPaint = new Paint();
            selectorPaint.setColor(currentColor);
            selectorPaint.setAntiAlias(true);
        }
        if (rainbowPaint == null) {
            rainbowPaint = new Paint();
            rainbowPaint.setColor(Color.WHITE);
            rainbowPaint.setAntiAlias(true);
        }
        // The gradient runs from x 36 to viewWidth - 36 while the bar spans 13 to viewWidth - 13,
        // and REPEAT tiling continues the pattern across the ends.
        this.rainbowShader = new LinearGradient(36, 0, viewWidth - 36, 0, hueColors, null, Shader.TileMode.REPEAT);
        rainbowPaint.setShader(this.rainbowShader);

        // The gradient pair and the layout are set last, and onDraw and applyHueBrightness rely on
        // both.
        this.gradientColors = makeGradientPair(currentColor);
        computeLayout();
    }
}
