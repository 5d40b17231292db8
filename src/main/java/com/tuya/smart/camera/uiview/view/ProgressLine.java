package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin bar showing how far through a sequence (target of sum) the user is. */
public class ProgressLine extends View {
    private final Paint track = new Paint();
    private final Paint done = new Paint();
    private int sum;
    private int target;

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.parseColor("#DDDDDD"));
        done.setColor(Color.parseColor("#1F6FE5"));
    }

    public void setSum(int sum) {
        this.sum = sum;
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
        invalidate();
    }

    public int getSum() {
        return sum;
    }

    public int getTarget() {
        return target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        if (sum > 0) {
            canvas.drawRect(0, 0, getWidth() * Math.min(target, sum) / (float) sum, getHeight(), done);
        }
    }
}
