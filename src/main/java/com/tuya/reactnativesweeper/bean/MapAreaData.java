package com.tuya.reactnativesweeper.bean;

import android.graphics.PointF;

import java.util.List;

/**
 * An area the panel draws on the sweeper's map (a zone to sweep, a forbidden zone; type 3 is a
 * virtual wall's zone): its corner points, its box colours and its name.
 */
public class MapAreaData {
    private int type;
    private List<PointF> points;
    private MapAreaBoxBean box;
    private MapAreaContentBean content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public MapAreaBoxBean getBox() {
        return box;
    }

    public void setBox(MapAreaBoxBean box) {
        this.box = box;
    }

    public MapAreaContentBean getContent() {
        return content;
    }

    public void setContent(MapAreaContentBean content) {
        this.content = content;
    }
}
