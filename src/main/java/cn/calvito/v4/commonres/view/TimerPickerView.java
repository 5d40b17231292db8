/*
 * Draws a vertical wheel of strings, by default "00" to "59", and lets the user drag it to pick
 * one. The selected slot stays fixed at the middle of the list. Dragging rotates the list itself,
 * moving its first or last entry to the other end, while scrollOffset holds the leftover pixel
 * shift. On release, a Timer task posts to a Handler every 10 ms; the Handler eases the offset
 * back to zero and then reports the centred item to the listener.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时轮
 */
public class TimerPickerView extends View {

    public TimerPickerView(Context context) {
        super(context);
        initView();
    }

    /**
     * Called only when a settle animation finishes, reporting the item now drawn at the centre.
     */
    private void notifySelected() {
        if(selectListener!=null){
            selectListener.onSelect(items.get(selectedIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured){
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A quarter of the view height is the largest text size and half of that the smallest. For
        // example, a 400 px tall view gives 100 and 50 px, with items 2.8 × 50 = 140 px apart.
        // measured gates drawing until these values exist.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight=getMeasuredHeight();
        viewWidth=getMeasuredWidth();
        itemHeight=viewHeight/4f;
        halfItemHeight=itemHeight/2f;
        measured =true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    private float itemHeight = 80f;
    private int viewHeight;
    private float halfItemHeight = 40f;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private Paint textPaint;
    private List<String> items;
    private OnSelectListener selectListener;
    private int textColor = 3355443;
    private float lastY;
    private ScrollTask scrollTask;
    private Timer timer;
    private float scrollOffset = 0f;
    private int selectedIndex;
    private int viewWidth;
    private boolean measured=false;

    /**
     * The list is kept by reference and rotated in place, so the caller's list changes order and
     * must support remove and add.
     */
    public void setData(List<String> items) {
        this.items = items;
        selectedIndex = this.items.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelected(int position) {
        selectedIndex = position;
        // The list is rotated until the chosen entry reaches the middle slot. Example with 60
        // items: position 35 gives p = -5, five forward rotations move that entry from 35 to 30,
        // and selectedIndex is counted back to 30.
        int p = items.size() / 2 - selectedIndex;
        if (p < 0) {
            for (int i = 0; i < -p; i++) {
                rotateForward();
                selectedIndex--;
            }
        } else if (p > 0) {
            for (int i = 0; i < p; i++) {
                rotateBackward();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String selectStr) {
        for (int i= 0; i<items.size(); i++) {
            String item = items.get(i);
            if (item.equals(selectStr)) {
                setSelected(i);
                break;
            }
        }
    }

    public void setmColorText(int mColorText) {
        this.textColor = mColorText;
        textPaint.setColor(mColorText);
        invalidate();
    }

    private void rotateForward() {
        final String topValue = items.get(0);
        items.remove(0);
        items.add(topValue);
    }

    private void rotateBackward() {
        final String bottomValue = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, bottomValue);
    }

    private void initView() {
        items = new ArrayList<>();
        for(int i=0;i<60;i++){
            items.add((i<10? "0" : "")+i);
        }
        selectedIndex = items.size() / 2;
        timer = new Timer();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }

    private void onTouchMove(MotionEvent event) {
        // Once the drag passes half the 140 px spacing, the list rotates one step and one full
        // spacing is removed. For example, an offset of 75 becomes -65, so the next item takes the
        // centre without a jump.
        scrollOffset += event.getY() - lastY;
        if (scrollOffset > 2.8f * halfItemHeight / 2) {
            rotateBackward();
            scrollOffset -= 2.8f * halfItemHeight;
        } else if (scrollOffset < -2.8f * halfItemHeight / 2) {
            rotateForward();
            scrollOffset += 2.8f * halfItemHeight;
        }
        lastY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        // A release with no leftover offset needs no settling, so no task runs and the listener is
        // not called.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * Runs on the Timer thread, so it only posts a message; the offset is changed inside the
     * handler.
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message moves the offset 2 px toward zero. For example, 30 px reaches zero
            // after 15 ticks; the next tick snaps it to 0, stops the task and reports the
            // selection.
            float i = Math.abs(scrollOffset);
            if (i < 2) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
        }

    };

    private void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getY();
    }

    public interface OnSelectListener {
        void onSelect(String item);
    }

    public TimerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void drawItems(Canvas canvas) {
        float scale = computeScale(viewHeight / 4f, scrollOffset);
        textPaint.setTextSize((itemHeight - halfItemHeight) * scale + halfItemHeight);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom shifts the baseline so the text is
        // centred vertically on y.
        y -= (float) (fmi.bottom / 2.0 + fmi.top / 2.0);
        canvas.drawText(items.get(selectedIndex), x, y, textPaint);
        for (int i= 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i= 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int offset, int pos) {
        float itemH = 2.8f * halfItemHeight;
        // pos is -1 for items above and 1 for items below. In both cases the resulting y equals
        // centre ± offset × 140 + scrollOffset in the example, so every item moves with the drag.
        float d = offset * itemH + pos * scrollOffset;
        float scale = computeScale(viewHeight / 4f, d);
        textPaint.setTextSize((itemHeight - halfItemHeight) * scale + halfItemHeight);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + d * pos);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        y -= (float) (fmi.bottom / 2.0 + fmi.top / 2.0);
        canvas.drawText(items.get(selectedIndex + pos * offset), (float) (viewWidth / 2.0), y, textPaint);
    }

    private float computeScale(float maxDistance, float currentDistance) {
        // Scale falls off with the square of distance over a quarter of the view height. At 50 of
        // 100 px it is 0.75; beyond 100 px it is clamped to 0, giving the smallest text and alpha
        // 120.
        float scale = (float) (1.0 - Math.pow(currentDistance / maxDistance, 2.0));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }
}
