package com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.model.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer under the gesture grid: the finger joins nodes, each node once; a line runs
 * from node to node and on to the finger, and lifting the finger hands the nodes' numbers in the
 * order drawn (e.g. "0124") to the callback. A wrong input shows the line red until the next touch.
 */
public class Drawl extends View {

    /** Told the nodes a gesture joined, as their numbers in order. */
    public interface GestureCallBack {
        void onGestureCodeInput(String inputCode);
    }

    private static final int LINE_COLOR = Color.parseColor("#FF1E88E5");
    private static final int ERROR_COLOR = Color.parseColor("#FFE53935");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Point> chosen = new ArrayList<>();
    private List<Point> points = new ArrayList<>();
    private GestureCallBack callBack;
    private float fingerX = -1;
    private float fingerY = -1;
    private boolean error;

    public Drawl(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public void setGestureCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    public void clearScreen() {
        chosen.clear();
        error = false;
        fingerX = fingerY = -1;
        invalidate();
    }

    public void setError() {
        error = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearScreen();
                // fall through: the first node may lie under the finger
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                Point point = pointAt(fingerX, fingerY);
                if (point != null && !chosen.contains(point)) {
                    chosen.add(point);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                fingerX = fingerY = -1;
                invalidate();
                if (!chosen.isEmpty() && callBack != null) {
                    StringBuilder code = new StringBuilder();
                    for (Point p : chosen) {
                        code.append(p.getNum());
                    }
                    callBack.onGestureCodeInput(code.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Point pointAt(float x, float y) {
        for (Point point : points) {
            if (point.contains(x, y)) {
                return point;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(error ? ERROR_COLOR : LINE_COLOR);
        for (int i = 1; i < chosen.size(); i++) {
            Point from = chosen.get(i - 1);
            Point to = chosen.get(i);
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), paint);
        }
        if (!chosen.isEmpty() && fingerX >= 0) {
            Point last = chosen.get(chosen.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, paint);
        }
        for (Point point : chosen) {
            canvas.drawCircle(point.getCenterX(), point.getCenterY(), 16, paint);
        }
    }
}
