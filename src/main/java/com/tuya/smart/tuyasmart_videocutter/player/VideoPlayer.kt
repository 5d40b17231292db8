package com.tuya.smart.tuyasmart_videocutter.player

import com.google.android.exoplayer2.ui.PlayerView

/**
 * A player of the video cutter's clip: created, given a file, started, paused, moved to a position,
 * shown in a view and released.
 */
interface VideoPlayer {
    fun getDuration(): Int
    fun initPlayer()
    fun releasePlayer()
    fun setMediaSource(mediaPath: String)
    fun pausePlayer()
    fun startPlayer()
    fun setupPlayer()
    fun isPlaying(): Boolean
    fun getPlayerCurrentPosition(): Int
    fun enableFramePreviewMode()
    fun seekToPosition(position: Long)
    fun setPlaySpeed(speed: Float)
    fun setPlayerView(playerView: PlayerView)
}
