package com.tuya.reactnativesweeper.bean;

import java.util.List;

/**
 * A texture laid on the sweeper's map (a carpet, a floor): its image's address, the size (in map
 * pixels) it is scaled to, and the map pixels it covers.
 */
public class TextureData {

    /** A map pixel the texture covers. */
    public static class TexturePoint {
        private int x;
        private int y;

        public TexturePoint() {
        }

        public TexturePoint(int x, int y) {
            this.x = x;
            this.y = y;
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
    }

    private String url;
    private int width;
    private int height;
    private List<TexturePoint> pointList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<TexturePoint> getPointList() {
        return pointList;
    }

    public void setPointList(List<TexturePoint> pointList) {
        this.pointList = pointList;
    }
}
