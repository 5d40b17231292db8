package com.tuya.reactnativesweeper.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

/** A room picked in the room editing (by its colour on the map): its id, extra data, where its icon shows, whether it shows. */
public class MergeInfoBean {
    private final int color;
    private boolean showing;
    private PointF location;
    private Matrix matrix;
    private String id;
    private String extend;
    private Bitmap bitmap;

    public MergeInfoBean(int color, boolean showing, PointF location, Matrix matrix) {
        this.color = color;
        this.showing = showing;
        this.location = location;
        this.matrix = matrix;
    }

    public int getColor() {
        return color;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setLocation(PointF location) {
        this.location = location;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
