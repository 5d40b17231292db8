package com.syteno.listener;

/** Answers a one-off location request: longitude, then latitude. */
public interface LocationImmediateListener {
    void getLocationResult(double lon, double lat);
}
