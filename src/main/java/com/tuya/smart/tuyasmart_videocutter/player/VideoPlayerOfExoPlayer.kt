/*
 * Adapts a nullable SimpleExoPlayer to the VideoPlayer interface, so every call made before
 * initPlayer does nothing and the getters fall back to 0 or false. The expected order is
 * initPlayer, setupPlayer, setMediaSource, setPlayerView, then startPlayer, with releasePlayer at
 * the end. The preview interval is kept as separate state that enableFramePreviewMode lowers.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.tuya.smart.tuyasmart_videocutter.player.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class VideoPlayerOfExoPlayer constructor(private val context: Context) : VideoPlayer {
    private var mExoPlayer : SimpleExoPlayer? = null

    private var previewModeTimeMs: Int = PREVIEW_MODE_MS_LONG

    private var listener: Player.DefaultEventListener = object : Player.DefaultEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val message = "player state $playbackState"
        }
    }


    /**
     * Duration is a Long in milliseconds narrowed to Int, so lengths beyond Int.MAX_VALUE ms wrap;
     * it returns 0 when there is no player.
     */
    override fun getDuration(): Int {
        return (mExoPlayer ?.duration ?: 0).toInt()
    }

    override fun initPlayer() {
        mExoPlayer = SimpleExoPlayer.Builder(context).build()
    }

    override fun releasePlayer() {
        mExoPlayer ?.release()
    }

    override fun setMediaSource(mediaPath: String) {
        val mediaItem = MediaItem.fromUri(Uri.parse(mediaPath))

        mExoPlayer ?.setMediaItem(mediaItem)
    }

    override fun pausePlayer() {
        mExoPlayer ?.pause()
    }

    override fun startPlayer() {
        // prepare must come before play so that the item given to setMediaSource gets loaded.
        mExoPlayer ?.prepare()
        mExoPlayer ?.play()
    }



    override fun setupPlayer() {
        mExoPlayer ?.addListener(listener)
        mExoPlayer ?.repeatMode = Player.REPEAT_MODE_ALL
    }

    override fun isPlaying(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }

    override fun getPlayerCurrentPosition(): Int {
        return (mExoPlayer ?.currentPosition ?: 0).toInt()
    }

    override fun enableFramePreviewMode() {
        previewModeTimeMs = PREVIEW_MODE_MS_SHORT
    }

    override fun seekToPosition(position: Long) {
        mExoPlayer ?.seekTo(position)
    }

    /**
     * 1.0f is normal speed and 2.0f plays twice as fast.
     */
    override fun setPlaySpeed(speed: Float) {
        mExoPlayer ?.setPlaybackParameters(PlaybackParameters(speed))
    }



    /**
     * Binds whatever player exists at this moment, so calling this before initPlayer attaches null
     * to the view.
     */
    override fun setPlayerView(playerView: PlayerView) {
        playerView.player = mExoPlayer
    }


    companion object {
        /**
         * Preview intervals in milliseconds: 250 by default, 100 after enableFramePreviewMode.
         */
        const val PREVIEW_MODE_MS_LONG = 250
        const val PREVIEW_MODE_MS_SHORT = 100

        const val TAG = "VideoPlayerOfExoPlayer"
    }
}
