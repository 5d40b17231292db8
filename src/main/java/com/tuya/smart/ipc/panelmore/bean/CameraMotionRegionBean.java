package com.tuya.smart.ipc.panelmore.bean;

import java.util.List;

/**
 * One detection or privacy area of the camera's "multi_motion_area" / privacy data point, in
 * percent of the picture: a rectangle (x, y, xlen, ylen), or, when ispoly is 1, the polygon's
 * corners as x, y pairs (points).
 */
public class CameraMotionRegionBean {
    private int x;
    private int y;
    private int xlen;
    private int ylen;
    private int ispoly;
    private List<Integer> points;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getXlen() {
        return xlen;
    }

    public void setXlen(int xlen) {
        this.xlen = xlen;
    }

    public int getYlen() {
        return ylen;
    }

    public void setYlen(int ylen) {
        this.ylen = ylen;
    }

    public int getIspoly() {
        return ispoly;
    }

    public void setIspoly(int ispoly) {
        this.ispoly = ispoly;
    }

    public List<Integer> getPoints() {
        return points;
    }

    public void setPoints(List<Integer> points) {
        this.points = points;
    }
}
