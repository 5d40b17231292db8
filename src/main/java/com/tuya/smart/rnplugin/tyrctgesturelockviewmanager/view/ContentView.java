/*
 * Lays out nine node images in a 3x3 grid inside a square whose side is the width it is given. It
 * records each node's bounds as a Point and passes that list to a Drawl, which this view creates
 * lazily. onMeasure sets cellSize, so measuring must happen before the first layout builds the
 * nodes. getDrawl must have been called before onLayout, clearScreen, setGestureCallBack or
 * setInputError, because those use mDrawl without creating it.
 */
package com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.R;
import com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.model.Point;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends ViewGroup {

    private static final int ROW_COUNT = 3;

    private static final int ITEM_WIDTH_DIVIDE = 3;

    /**
     * Each node is inset by cellSize / 6 on every side. With a cell of 100 px the inset is 16 px
     * and the node is 68 px across.
     */
    private static final int EXTRA_DIVIDE = 6;

    private static final int MAX_CHILD_COUNT = ROW_COUNT * ROW_COUNT;

    private static final int BASE_NUM = 6;


    private List<Point> mPoints = new ArrayList<>();

    private int cellSize;

    private Drawl mDrawl;

    public ContentView(Context context) {
        super(context);
    }

    /**
     * Builds the nine nodes in row-major order. Index i maps to row i / 3 and column i % 3. Point
     * gets the bounds in the order left, right, top, bottom. Example with cellSize 100: node 4 is
     * at row 1, column 1, so left is 116, top is 116, right is 184 and bottom is 184.
     */
    private void addChildes() {
        for (int i = 0; i < MAX_CHILD_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.personal_gesture_node_normal);
            addView(imageView);

            int row = i / ROW_COUNT;
            int col = i % ROW_COUNT;

            int left = (col * cellSize) + (cellSize / EXTRA_DIVIDE);
            int top = (row * cellSize) + (cellSize / EXTRA_DIVIDE);
            int right = (col * cellSize) + (cellSize) - (cellSize / EXTRA_DIVIDE);
            int bottom = (row * cellSize) + (cellSize) - (cellSize / EXTRA_DIVIDE);
            Point point = new Point(left, right, top, bottom, imageView,i);
            mPoints.add(point);
        }
    }

    public void clearScreen(){
        mDrawl.clearScreen();
    }

    public Drawl getDrawl() {
        if (mDrawl == null) {
            mDrawl = new Drawl(getContext());
        }
        return mDrawl;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Creates the nodes only on the first layout, while the point list is still empty. Later
        // layouts reuse the same nine views.
        if (mPoints == null || mPoints.isEmpty()) {
            addChildes();
        }

        mDrawl.setPoints(mPoints);

        // Places each child with the same grid formula that addChildes used, so the views line up
        // with the bounds stored in the Points.
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / ROW_COUNT;
            int col = i % ROW_COUNT;
            View child = getChildAt(i);
            int left = (col * cellSize) + (cellSize / EXTRA_DIVIDE);
            int top = (row * cellSize) + (cellSize / EXTRA_DIVIDE);
            int right = (col * cellSize) + (cellSize) - (cellSize / EXTRA_DIVIDE);
            int bottom = (row * cellSize) + (cellSize) - (cellSize / EXTRA_DIVIDE);
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            // Passes the width spec for both dimensions, so each child and the Drawl are measured
            // as squares.
            getChildAt(i).measure(widthMeasureSpec, widthMeasureSpec);
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the measured width from super.onMeasure, split into three equal cells. For example,
        // a width of 300 gives cellSize 100.
        cellSize = getMeasuredWidth() / ITEM_WIDTH_DIVIDE;

        if (mDrawl != null) {
            mDrawl.measure(widthMeasureSpec, widthMeasureSpec);
        }
        setMeasuredDimension(width, width);
    }

    public void setGestureCallBack(Drawl.GestureCallBack callBack) {
        mDrawl.setGestureCallBack(callBack);
    }

    public void setInputError() {
        mDrawl.setError();
    }
}
