package com.syteno.listener;

/** One source of the phone's place (system, Amap or Google location); fixes go to its ILocationManager. */
public interface ILocation {
    void start();

    void stop();
}
