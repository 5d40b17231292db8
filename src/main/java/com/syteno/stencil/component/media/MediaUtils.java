package com.syteno.stencil.component.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.tuya.smart.android.common.utils.L;

/**
 * Plays one of the app's sounds ({@link PlayMediaEnum}) at a time on the alarm stream; a new sound
 * stops the one playing.
 */
public class MediaUtils {
    private static final String TAG = "MediaUtils";

    private static MediaPlayer mediaPlayer;
    private static Vibrator vibrator;

    public static synchronized void playMedia(Context context, boolean loop, PlayMediaEnum media) {
        stopMedia(context);
        if (context == null || media == null) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(media.getRingtoneType());
        if (uri == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            player.setDataSource(context, uri);
            player.setLooping(loop);
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (Exception e) {
            L.e(TAG, "can't play " + media + ": " + e);
            player.release();
        }
    }

    /** The sound, with the phone vibrating the given pattern (milliseconds off and on), again and again when repeated. */
    public static synchronized void playMedia(Context context, boolean loop, boolean vibrate, long[] pattern,
                                              boolean repeatVibrate, PlayMediaEnum media) {
        playMedia(context, loop, media);
        if (context != null && vibrate && pattern != null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(pattern, repeatVibrate ? 0 : -1);
            }
        }
    }

    public static synchronized void stopMedia(Context context) {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                L.e(TAG, "stop: " + e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
