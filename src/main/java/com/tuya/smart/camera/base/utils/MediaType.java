package com.tuya.smart.camera.base.utils;

/** What a camera message's attachment is: a video, a picture, or none. */
public enum MediaType {
    VIDEO, PIC, NA
}
