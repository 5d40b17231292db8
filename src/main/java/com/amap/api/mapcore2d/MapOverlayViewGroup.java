/*
 * Positions child views over the map. onLayout walks the children: those built with a LatLng go
 * through layoutChild, which places zoom, location and centred views at fixed anchors and projects
 * any other child's position to a pixel through the map delegate. Every other child is placed at
 * its pixel offsets. Each path sizes the child with measureView and then calls layoutAt, which
 * moves the anchor point according to gravity.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;

/**
 * 可覆盖在MapView上的ViewGroup
 * <p/>
 * 可覆盖在MapView上进行装饰的ViewGroup
 */
class MapOverlayViewGroup extends ViewGroup {
    private MapDelegate mapDelegate;


    /**
     * 扩展Layout参数,可指定View的geo坐标
     */
    public static class OverlayLayoutParams extends LayoutParams {

        /**
         * 0 is set only by the LatLng constructor and routes the child through layoutChild; 1, the
         * default, places it at offsetX and offsetY.
         */
        public int alignment = 1;

        public LatLng position = null;

        public int offsetX = 0;

        public int offsetY = 0;

        /**
         * view的对齐方式
         */
        public int gravity = Gravity.TOP | Gravity.LEFT;

        /**
         * 按经纬度定位的布局参数
         */
        public OverlayLayoutParams(int width, int height,
                                   LatLng position, int offsetX, int offsetY, int gravity) {
            super(width, height);
            alignment = 0;
            this.position = position;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.gravity = gravity;
        }

        /**
         * Keeps the source's width and height, with alignment 1, zero offsets and TOP|LEFT
         * gravity.
         */
        public OverlayLayoutParams(LayoutParams source) {
            super(source);
        }
    }


    public MapOverlayViewGroup(Context ctx, MapDelegate mapDelegate) {
        super(ctx);
        this.mapDelegate = mapDelegate;
        setWillNotDraw(false);// FALSE表明调用此ViewGroup的draw()方法
    }

    /**
     * 根据ViewGroup和View的大小布局位置
     */
    private void layoutChild(View child, OverlayLayoutParams lp) {
        int[] resultVal = new int[2];
        measureView(child, lp.width, lp.height, resultVal);
        // Type checks come before the position check, so a position set on these views is ignored.
        if (child instanceof ZoomControllerView) {
            ZoomControllerView zoomView = (ZoomControllerView) child;
            layoutAnchored(zoomView, resultVal, lp.gravity);
        } else if (child instanceof LocationView) {
            // The anchor is the right edge minus the child's width, one child-height down from the
            // top.
            layoutAt(child, resultVal[0], resultVal[1], getWidth() - resultVal[0], resultVal[1], lp.gravity);
        } else if (child instanceof CenteredView) {
            layoutAt(child, resultVal[0], resultVal[1], 0, 0, lp.gravity);
        } else if (lp.position != null) {
            // Degrees are truncated to integer microdegrees; e.g. 39.9083 becomes 39908300.
            int geoX = (int) (lp.position.latitude * 1E6);
            int geoY = (int) (lp.position.longitude * 1E6);


            GeoPoint geoPoint = new GeoPoint(geoX, geoY);
            Point pixel = null;
            try {
                pixel = mapDelegate.getProjection().toPixels(geoPoint, null);
            } catch (RemoteException e) {
                ErrorLogger.log(e,"MapOverlayViewGroup","layoutMap");
            }
            // If projection failed, the child keeps its previous bounds.
            if (pixel == null) {
                return;
            }
            pixel.x += lp.offsetX;
            pixel.y += lp.offsetY;
            layoutAt(child, resultVal[0], resultVal[1], pixel.x, pixel.y, lp.gravity);
        }

    }


    /**
     * 强制更新地图上的View
     */
    public void relayout() {
        // The zero bounds do no harm because onLayout reads only the children and this group's
        // size.
        onLayout(false, 0, 0, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child == null) continue;
                if (child.getLayoutParams() instanceof OverlayLayoutParams) {
                    OverlayLayoutParams lp = (OverlayLayoutParams) child.getLayoutParams();
                    if (lp.alignment == 0) {
                        layoutChild(child, lp);
                    } else {
                        layoutWithParams(child, lp);
                    }

                } else {
                    // Children with other LayoutParams get fresh defaults on each pass and land at
                    // the top-left.
                    OverlayLayoutParams lp = new OverlayLayoutParams(child.getLayoutParams());
                    layoutWithParams(child, lp);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 使用源ViewGroup.LayoutParams的参数进行布局
     */
    private void layoutWithParams(View child, OverlayLayoutParams lp) {
        final int[] resultVal = new int[2];
        measureView(child, lp.width, lp.height, resultVal);
        layoutAt(child, resultVal[0], resultVal[1], lp.offsetX, lp.offsetY, lp.gravity);
    }

    /**
     * 锚定右边缩放工具条，使其位置在在右边固定
     */
    private void layoutAnchored(ZoomControllerView zoomView, int[] resultVal, int gravity) {

        // Level 1 anchors the view at the right edge, at (height + view height) / 2, e.g. 450 for
        // 800 and 100. Level 0 anchors it at the bottom right, and other levels leave it unplaced.
        int level = zoomView.getZoomLevel();


        if (level == 1) {
            layoutAt(zoomView, resultVal[0], resultVal[1], getWidth() - resultVal[0]
                    , (getHeight() + resultVal[1]) / 2, gravity);
        } else if (level == 0) {
            layoutAt(zoomView, resultVal[0], resultVal[1], getWidth() - resultVal[0], getHeight(), gravity);
        }
    }

    /**
     * 精确度量view
     */
    private void measureView(View child, int width, int height, int[] resultVal) {
        if (child instanceof ListView) {
            View parent = (View) child.getParent();
            if (parent != null) {
                resultVal[0] = parent.getWidth();
                resultVal[1] = parent.getHeight();
            }
        }
        // WRAP_CONTENT and MATCH_PARENT are negative, so an unspecified measure runs when either
        // is used or a size is zero.
        if (width <= 0 || height <= 0) {
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        // WRAP_CONTENT takes the child's measured size, MATCH_PARENT this group's, and anything
        // else is read as pixels.
        if (width == LayoutParams.WRAP_CONTENT) {
            resultVal[0] = child.getMeasuredWidth();
        } else if (width == LayoutParams.MATCH_PARENT) {
            resultVal[0] = getMeasuredWidth();
        } else {
            resultVal[0] = width;
        }
        if (height == LayoutParams.WRAP_CONTENT) {
            resultVal[1] = child.getMeasuredHeight();
        } else if (height == LayoutParams.MATCH_PARENT) {
            resultVal[1] = getMeasuredHeight();
        } else {
            resultVal[1] = height;
        }
    }


    /**
     * 根据view的指定的gravity布局到指定的位置
     */
    private void layoutAt(View child, int measuredWidth, int measuredHeight, int l, int t, int gravity) {
        // The anchor is the left edge by default, the right edge for RIGHT and the centre for
        // CENTER_HORIZONTAL, and vertical gravity works alike. E.g. an anchor of 300 with width
        // 100 and CENTER_HORIZONTAL gives bounds from 250 to 350.
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        switch (horizontalGravity) {
            case Gravity.RIGHT:
                l -= measuredWidth;
                break;
            case Gravity.CENTER_HORIZONTAL:
                l -= measuredWidth / 2;
                break;
        }

        switch (verticalGravity) {
            case Gravity.BOTTOM:
                t -= measuredHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                t -= measuredHeight / 2;
                break;
        }
        child.layout(l, t, l + measuredWidth, t + measuredHeight);
    }

}
