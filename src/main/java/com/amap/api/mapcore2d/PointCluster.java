/*
 * Holds a point list and a count that start empty and zero; getPoints returns the live list.
 */
package com.amap.api.mapcore2d;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

class PointCluster {
    private List<PointF> points = new ArrayList();
    private int count;

    public PointCluster() {
    }

    public List<PointF> getPoints() {
        return this.points;
    }

    public int getCount() {
        return this.count;
    }
}
