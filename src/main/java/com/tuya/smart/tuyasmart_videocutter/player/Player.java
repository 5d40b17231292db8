package com.tuya.smart.tuyasmart_videocutter.player;

/**
 * The video cutter's names for ExoPlayer's player events and repeat mode, as its players use them.
 */
public interface Player {

    int REPEAT_MODE_ALL = com.google.android.exoplayer2.Player.REPEAT_MODE_ALL;

    interface EventListener extends com.google.android.exoplayer2.Player.EventListener {
    }

    /** A listener that hears every event and overrides only those it wants. */
    abstract class DefaultEventListener implements EventListener {
    }
}
