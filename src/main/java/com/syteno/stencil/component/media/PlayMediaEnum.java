package com.syteno.stencil.component.media;

import android.media.RingtoneManager;

/**
 * The sounds the app rings, by the number the panels give them, each with the phone's sound it
 * plays ({@link RingtoneManager}'s TYPE_*).
 */
public enum PlayMediaEnum {
    /** a panel's local alarm ("find my phone" and reminders) */
    ALARM(15, RingtoneManager.TYPE_ALARM),
    /** a doorbell's ringing call (no panel gives it a number) */
    LONGBELL(-1, RingtoneManager.TYPE_RINGTONE);

    private final int code;
    private final int ringtoneType;

    PlayMediaEnum(int code, int ringtoneType) {
        this.code = code;
        this.ringtoneType = ringtoneType;
    }

    public int getRingtoneType() {
        return ringtoneType;
    }

    /** The sound of the given number, null for an unknown one. */
    public static PlayMediaEnum to(int code) {
        for (PlayMediaEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
