/*
 * Draws a volume meter as a row of dots along the view's vertical middle, with spots where the
 * dots grow into vertical bars. onMeasure works out each dot's x position once, centred on the
 * view, along with the maximum bar height. onDraw picks new random peak positions and heights,
 * scaled by the volume, so each redraw differs. setVolume clamps the level and requests that
 * redraw.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class LeAudioView extends View {
    private int measuredWidth, measuredHeight;
    private int barCount = 9 * 8;//点的数量，要是偶数
    private float[] barX = new float[barCount];
    private int centerIndex;//中线X点所在的数组index
    private int pointStrokeWidth;
    private float startX;//第一个点的X坐标值
    private float endX;
    private int barStrokeWidth = 4;
    private float bottomY;
    private float maxBarHeight;
    private int centerY;//中线Y值
    private int barColor = Color.GRAY;
    private int padding = 20;//所有的padding距离，微调整
    private float leftPadding;
    private int volume = 100;
    private Paint paint;
    /**
     * With 72 bars this is 8, so peaks fall on multiples of 8 from 8 to 64, leaving three
     * neighbours inside the array on each side.
     */
    private int maxRandomStep = barCount / 8 - 1;


    public LeAudioView(Context context) {
        super(context);
        initPaint();
    }

    public LeAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LeAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(barColor);
        paint.setStrokeWidth(barStrokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Bars and dots use twice the stroke width set in initPaint.
        paint.setStrokeWidth(pointStrokeWidth);
        // Example: volume 50 with a maximum bar height of 160 gives 80.
        float barHeightDynamic = volume * 1.0f / 100 * maxBarHeight;
        float dynamicstep = 1.0f * barHeightDynamic / 2;
        //随机产生3个8的倍数的位置，表示3组音频最高点
        int hightLightStep1 = (int) (Math.random() * maxRandomStep + 1) * 8;
        int hightLightStep2 = (int) (Math.random() * maxRandomStep + 1) * 8;
        int hightLightStep3 = (int) (Math.random() * maxRandomStep + 1) * 8;

        int hightLightStepArray[] = {hightLightStep1, hightLightStep2, hightLightStep3};
        Arrays.sort(hightLightStepArray);//排序

        // Random step sizes below a quarter of the current height; the middle entry of spans uses
        // exactly a quarter.
        int spanBase1 = (int) (Math.random() * (barHeightDynamic) * 1.0 / 4);
        int spanBase2 = (int) (Math.random() * (barHeightDynamic) * 1.0 / 4);
        int span1 = spanBase1 * 4;
        int span2 = spanBase2 * 4;

        int[] spans = new int[]{spanBase1, (int) (barHeightDynamic / 4), spanBase2};


        for (int i = 0; i < barX.length; i++) {
            paint.setColor(barColor);
            boolean hasDraw = false;
            for (int j = 0; j < hightLightStepArray.length; j++) {
                int hightLightStep = hightLightStepArray[j];
                // Spans pair with peaks in sorted order; a bar near two peaks takes the first
                // match.
                if (drawBarSegment(i, hightLightStep, spans[j], canvas)) {
                    hasDraw = true;
                    break;
                }
            }

            if (!hasDraw) {
                canvas.drawPoint(barX[i], centerY, paint);
            }

            // Peak bars are drawn again as longer lines. Four times a random base is used for the
            // first and third picks, and half the bar height for the second.
            if (i == hightLightStep1) {
                canvas.drawLine(barX[i], centerY + span1, barX[i], centerY - span1, paint);
            } else if (i == hightLightStep2) {
                canvas.drawLine(barX[i], centerY + dynamicstep, barX[i], centerY - dynamicstep, paint);
            } else if (i == hightLightStep3) {
                canvas.drawLine(barX[i], centerY + span2, barX[i], centerY - span2, paint);
            }
            if (i == hightLightStep1 || i == hightLightStep2 || i == hightLightStep3) {
                canvas.drawPoint(barX[i], measuredHeight / 2, paint);
            }

        }
    }

    /**
     * Draws bar i when it is within 3 of position, with half-height (3 - distance) * span.
     * Example: span 10 gives 30, 20, 10 and 0 at distances 0 to 3; the zero-length line shows as a
     * dot through the round cap.
     */
    private boolean drawBarSegment(int i, int position, int span, Canvas canvas) {
        int num = 3;//次右边减少3个点
        if ((position - num <= i) && (i <= position + num)) {
            if (position >= i) {
                int h = (num - (position - i)) * span;
                canvas.drawLine(barX[i], measuredHeight / 2 + h, barX[i], measuredHeight / 2 - h, paint);
            } else {
                int h = (num - (i - position)) * span;
                canvas.drawLine(barX[i], measuredHeight / 2 + h, barX[i], measuredHeight / 2 - h, paint);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//测量时机
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//获取测量模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);//获取测量
        int measureHeigth = MeasureSpec.getSize(heightMeasureSpec);
        int paddingw = getPaddingLeft() + getPaddingRight();
        //根据测量模式进行设置宽高的逻辑（确定宽高）
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.max(measureWidth, paddingw);
                break;
            case MeasureSpec.EXACTLY://具体的数值
                measuredWidth = measureWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = Math.max(measureWidth, paddingw);
                break;
            default:

        }
        int paddingh = getPaddingTop() + getPaddingBottom();
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.max(measureHeigth, paddingh);
                break;
            case MeasureSpec.EXACTLY://具体的数值
                measuredHeight = measureHeigth;
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = Math.max(measureHeigth, paddingh);
                break;
            default:

        }

        setMinimumHeight(measuredHeight);
        setMinimumWidth(measuredWidth);

        // Positions are set only on the first measure with a positive height; later measures keep
        // them.
        if (measuredHeight > 0 && startX == 0) {

            // Example: width 500, height 200 and padding 20 give startX 22, endX 478, maxBarHeight
            // 160 and a spacing of 456 / 71, about 6.42.
            startX = padding + barStrokeWidth / 2;
            endX = measuredWidth - padding - barStrokeWidth / 2; //最后一个点的X
            leftPadding = padding;
            bottomY = measuredHeight - padding;//底部Y值
            maxBarHeight = bottomY - leftPadding;
            float delat = (endX - startX) * 1.0f / (barCount - 1);
            // Dots spread outward from index 36 at width / 2; with the example spacing, index 0
            // sits near 18.8 and index 71 near 474.8.
            barX[centerIndex = barX.length / 2] = measuredWidth / 2;
            for (int i = 1; i <= centerIndex; i++) {//计算出每个点的X值
                barX[centerIndex - i] = (barX[centerIndex] - i * delat);
            }
            for (int i = centerIndex + 1; i < barX.length; i++) {
                barX[i] = barX[centerIndex] + delat * (i - centerIndex);
            }
        }
        pointStrokeWidth = barStrokeWidth * 2;
        centerY = measuredHeight / 2;
        super.onMeasure(measuredWidth, measuredHeight);
    }

    public void setVolume(int volume) {
        if (volume < 0) volume = 0;
        if (volume > 100) volume = 100;
        // Redraws only on a change, and each redraw also picks new random peaks.
        if (this.volume != volume) {
            this.volume = volume;
            invalidate();
        }
    }
}
