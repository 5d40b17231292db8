package com.tuya.smart.map.inter;

/** A marker put on the map. */
public interface ITuyaMapMarker {
    void remove();
}
