package com.tuya.smart.homepage.event.type;

/** Tells the home page that the devices' warnings changed. */
public class WarnUpdateEventModel {
}
