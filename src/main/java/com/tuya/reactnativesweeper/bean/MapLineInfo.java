package com.tuya.reactnativesweeper.bean;

import android.graphics.PointF;

/**
 * An edge of a map cell: from start to end on the view, named by its key (the edge's middle in map
 * units, which two neighbouring cells share). flag marks an edge shared by two cells, which is not an
 * outline.
 */
public class MapLineInfo {
    private final PointF start;
    private final PointF end;
    private String key;
    private boolean flag;

    public MapLineInfo(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
