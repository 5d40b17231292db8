package com.tuya.reactnativesweeper.bean;

/** Where the pixels of one colour lie in the map's bitmap: the sums of their columns and rows, and their count. */
public class ColorDistributionInfo {
    private int x;
    private int y;
    private int num;

    public ColorDistributionInfo(int x, int y, int num) {
        this.x = x;
        this.y = y;
        this.num = num;
    }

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
