package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's point (the library is not served): a mutable x and y. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
