package com.tuya.smart.video.bean;

/** What a message's attachment is: pictures, a video or a sound recording, an encrypted picture or video, or nothing known (NA). */
public enum MediaType {
    PIC, VIDEO, AUDIO, ENCRYPT_PIC, ENCRYPT_VIDEO, NA
}
