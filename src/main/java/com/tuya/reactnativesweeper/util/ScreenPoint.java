package com.tuya.reactnativesweeper.util;

/** A pixel of the map's bitmap: its column (x) and row (y) in the pixel array. */
public class ScreenPoint {
    public int x;
    public int y;

    public ScreenPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
