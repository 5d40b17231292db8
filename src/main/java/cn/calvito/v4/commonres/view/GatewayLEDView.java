/*
 * Draws a circle whose radius is a third of the width and blinks it between an on colour and grey
 * with a Handler loop. Message 0 shows the on colour and schedules 1. Message 1 shows grey,
 * schedules 0 and steps to the next entry of ledFlashTime, so each entry sets the length of one on
 * phase and one off phase. init, onAttachedToWindow and startFlashing start the loop, and it stops
 * when the view is detached.
 */
package cn.calvito.v4.commonres.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.calvito.v4.commonsdk.utils.ScreenUtils;

public class GatewayLEDView extends View {

    private Paint ledPaint;
    private int currentColor = 0xFF46AEFA; // 默认颜色
    private int ledOnColor = 0xFF46AEFA;
    /**
     * Phase lengths in milliseconds; {500, 200} gives on 500, off 500, on 200, off 200, then
     * repeats.
     */
    private long[] ledFlashTime;
    /**
     * Advanced only after an off phase, and wrapped to 0 past the last entry.
     */
    private int flashIndex;
    private int width, height;

    @SuppressLint("HandlerLeak")
    private Handler flashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Flashing waits until a size and flash times are known and retries every second until
            // then, because drawing needs width and height.
            if (width == 0 || height == 0 || ledFlashTime == null) {
                flashHandler.sendEmptyMessageDelayed(msg.what, 1000);
                return;
            }
            int index;

            // Covers an index left past the end when setLedFlashTime installs a shorter array.
            if (flashIndex < ledFlashTime.length) {
                index = flashIndex;
            } else {
                index = 0;
            }
            // A null ledFlashTime never reaches here because of the retry above. startFlashing
            // replaces null with {0}.
            long ledFlashTime = GatewayLEDView.this.ledFlashTime[index];
            switch (msg.what) {
                case 0:
                    // Clearing both codes first keeps a single pending step, so repeated starts do
                    // not run parallel cycles.
                    removeMessages(0);
                    removeMessages(1);
                    currentColor = ledOnColor;
                    sendEmptyMessageDelayed(1, ledFlashTime);
                    invalidate();
                    break;
                case 1:
                    removeMessages(0);
                    removeMessages(1);
                    currentColor = Color.GRAY;
                    sendEmptyMessageDelayed(0, ledFlashTime);
                    flashIndex++;
                    if (flashIndex >= GatewayLEDView.this.ledFlashTime.length) {
                        flashIndex = 0;
                    }
                    invalidate();
                    break;
                // Holds the on colour steadily and cancels every pending step.
                case 2:
                    currentColor = ledOnColor;
                    removeCallbacksAndMessages(null);
                    invalidate();
                    break;
                // Any other code stops the loop without redrawing.
                default:
                    removeCallbacksAndMessages(null);
                    break;
            }
        }
    };

    public GatewayLEDView(Context context) {
        super(context);
        init();
    }

    public GatewayLEDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GatewayLEDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public long[] getLedFlashTime() {
        return ledFlashTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw the LED
        ledPaint.setColor(currentColor);
        canvas.drawCircle(width / 2, height / 2, width / 3, ledPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expectedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int expectedHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact size, the view takes the screen size that ScreenUtils reports.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = expectedWidth;
        } else {
            float screenWidth = ScreenUtils.getScreenWidth(getContext());
            width = (int) screenWidth;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = expectedHeight;
        } else {
            float screenHeight = ScreenUtils.getScreenHeight(getContext());
            height = (int) screenHeight;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Takes effect on the next step; startFlashing restarts from the first entry.
     */
    public void setLedFlashTime(long[] ledFlashTime) {
        this.ledFlashTime = ledFlashTime;
    }

    public void setLedOnColor(int ledOnColor) {
        this.ledOnColor = ledOnColor;
    }

    public void init() {
        ledPaint = new Paint();
        ledPaint.setColor(Color.BLUE);
        ledPaint.setAntiAlias(true);
        // Each constructor posts the first step at once.
        flashHandler.sendEmptyMessage(0);
    }

    public void startFlashing() {
        flashHandler.removeCallbacksAndMessages(null); // 移除所有回调
        if (ledFlashTime == null) {
            ledFlashTime = new long[]{0};
        }
        flashIndex = 0;
        flashHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        flashHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending steps and retries so the loop does not run while detached;
        // onAttachedToWindow starts it again.
        flashHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


}
