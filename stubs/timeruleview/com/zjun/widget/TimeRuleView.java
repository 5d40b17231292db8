// Stand-in for the TimeRuleView widget (com.zjun.widget, not served), written from its callers: a ruler
// of one day's seconds (0 to 86400) with the recorded parts drawn as bars and the current time under a
// centre line. Dragging moves the time and reports it; changeScale() switches the label spacing between
// one hour, ten minutes and one minute (the spacing indices 8, 7 and 0 of its table).
package com.zjun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeRuleView extends View {
    /** A recorded part of the day: its start and end, in seconds since midnight. */
    public static class TimePart {
        public int startTime;
        public int endTime;
    }

    /** Told the time under the centre line while the ruler is dragged. */
    public interface OnTimeChangedListener {
        void onTimeChanged(int time);
    }

    private static final int DAY = 24 * 3600;
    /** Seconds between two labels, by spacing index. */
    private static final int[] PER_TEXT_COUNTS = {60, 120, 180, 240, 300, 360, 480, 600, 3600};
    private static final int[] SCALE_CYCLE = {8, 7, 0};

    private final Paint partPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelSpacing;
    private List<TimePart> timeParts = new ArrayList<>();
    private int currentTime;
    private int mPerTextCountIndex = 8;
    private OnTimeChangedListener listener;
    private float lastX;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        labelSpacing = 60 * density;
        partPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        linePaint.setColor(Color.DKGRAY);
        linePaint.setTextSize(11 * density);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public void setTimePartList(List<TimePart> parts) {
        timeParts = parts == null ? new ArrayList<>() : parts;
        invalidate();
    }

    public void setCurrentTime(int time) {
        currentTime = Math.max(0, Math.min(DAY, time));
        invalidate();
    }

    /** Switches to the next label spacing: one hour, ten minutes, one minute, and round again. */
    public void changeScale() {
        int next = 0;
        for (int i = 0; i < SCALE_CYCLE.length; i++) {
            if (SCALE_CYCLE[i] == mPerTextCountIndex) next = (i + 1) % SCALE_CYCLE.length;
        }
        mPerTextCountIndex = SCALE_CYCLE[next];
        invalidate();
    }

    public int getmPerTextCountIndex() {
        return mPerTextCountIndex;
    }

    private float secondsPerPixel() {
        return PER_TEXT_COUNTS[mPerTextCountIndex] / labelSpacing;
    }

    private float x(int time) {
        return getWidth() / 2f + (time - currentTime) / secondsPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        for (TimePart part : timeParts) {
            canvas.drawRect(x(part.startTime), height / 2f, x(part.endTime), height, partPaint);
        }
        int step = PER_TEXT_COUNTS[mPerTextCountIndex];
        int first = Math.max(0, (int) (currentTime - getWidth() / 2f * secondsPerPixel()) / step * step);
        for (int t = first; t <= DAY && x(t) <= getWidth(); t += step) {
            canvas.drawLine(x(t), 0, x(t), height / 4f, linePaint);
            canvas.drawText(String.format(Locale.US, "%02d:%02d", t / 3600, t % 3600 / 60), x(t) + 4, height / 2f - 4, linePaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentTime(currentTime - Math.round((event.getX() - lastX) * secondsPerPixel()));
                lastX = event.getX();
                if (listener != null) listener.onTimeChanged(currentTime);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
