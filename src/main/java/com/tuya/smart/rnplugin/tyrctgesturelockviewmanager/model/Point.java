package com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.model;

import android.widget.ImageView;

/**
 * One node of the gesture grid: its bounds in the grid, its view and its number (0 to 8, row by row).
 */
public class Point {
    private final int leftX;
    private final int rightX;
    private final int topY;
    private final int bottomY;
    private final ImageView image;
    private final int num;

    public Point(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        this.num = num;
    }

    public int getCenterX() {
        return (leftX + rightX) / 2;
    }

    public int getCenterY() {
        return (topY + bottomY) / 2;
    }

    /** Whether (x, y) lies on the node. */
    public boolean contains(float x, float y) {
        return x >= leftX && x < rightX && y >= topY && y < bottomY;
    }

    public ImageView getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }
}
