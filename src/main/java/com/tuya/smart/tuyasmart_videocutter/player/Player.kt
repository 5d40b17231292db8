/*
 * Builds a SimpleExoPlayer that loops one progressive media URL and returns it to the caller, who
 * owns it and must release it. The first overload also shows and binds a PlayerView but only sets
 * the source, so the caller has to prepare and start it. The second has no view, prepares at once
 * and plays as soon as media is ready.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri
import android.view.View

import com.google.android.exoplayer2.MediaItem
import com.tuya.smart.tuyasmart_videocutter.player.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

fun initPlayer(context: Context, videoUrl : String, playerView: PlayerView, listener: Player.EventListener) : SimpleExoPlayer{
    // The second argument is the user-agent string sent with HTTP requests.
    val dataSourceFactory = DefaultDataSourceFactory(  context,"luedong")
    val player = SimpleExoPlayer.Builder(context).build()

    playerView.visibility = View.VISIBLE
    playerView.player = player
    player.addListener(listener)
    player.repeatMode = Player.REPEAT_MODE_ALL

    val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
        .createMediaSource(mediaItem)
    // The source is set but not prepared, and playWhenReady is left as it is, so nothing loads
    // until the caller prepares the player.
    player.setMediaSource(mediaSource)


    return player
}

fun initPlayer(context: Context, videoUrl : String, listener: Player.EventListener) : SimpleExoPlayer{

    val dataSourceFactory =  DefaultDataSourceFactory( context, "luedong")
    // Set Player.
    val trackSelector = DefaultTrackSelector()
    val player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()

    player.addListener(listener)
    player.repeatMode = Player.REPEAT_MODE_ALL
    player.playWhenReady = true

    val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)


    val uri = Uri.parse(videoUrl)
    val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri!!))
    // Sets the source and starts loading it; because playWhenReady was set above, playback begins
    // on its own once enough is buffered.
    player.prepare(mediaSource)

    return player
}
