package com.tuya.smart.camera.devicecontrol.mode;

/**
 * The talk modes: one way (push to talk) or both ways at once, with the value stored for each.
 */
public enum TalkModemode {
    SINGLE(1), DOUBLE(2);

    private final int talkValue;

    TalkModemode(int talkValue) {
        this.talkValue = talkValue;
    }

    public int getTalkValue() {
        return talkValue;
    }
}
