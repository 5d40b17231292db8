package com.tuya.smart.map.inter;

/** A line drawn on the map. */
public interface ITuyaMapPolyline {
    void remove();
}
