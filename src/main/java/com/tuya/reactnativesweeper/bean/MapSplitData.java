package com.tuya.reactnativesweeper.bean;

import android.graphics.Point;

import java.util.List;

/** The room editing's answer for the panel: its type (3 split, 2 merge) and, a room each, its id and the split's points. */
public class MapSplitData {
    private int type;
    private List<SplitData> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SplitData> getData() {
        return data;
    }

    public void setData(List<SplitData> data) {
        this.data = data;
    }

    /** A room (its id, "pixel") and, for a split, the line's two points on the map. */
    public static class SplitData {
        private String pixel;
        private List<Point> points;

        public String getPixel() {
            return pixel;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public List<Point> getPoints() {
            return points;
        }

        public void setPoints(List<Point> points) {
            this.points = points;
        }
    }
}
