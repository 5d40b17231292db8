package com.tuya.smart.video.bean;

/** What a message's attachment is: pictures, a video or a sound recording. */
public enum MediaType {
    PIC, VIDEO, AUDIO
}
