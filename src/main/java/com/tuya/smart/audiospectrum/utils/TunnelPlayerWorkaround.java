package com.tuya.smart.audiospectrum.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Where the phone decodes audio in "tunnel" mode (system property tunnel.decode), the Visualizer
 * hears nothing unless another player is running: a silent looping player keeps it fed.
 */
public final class TunnelPlayerWorkaround {

    private TunnelPlayerWorkaround() {
    }

    public static boolean isTunnelDecodeEnabled(Context context) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("getBoolean", String.class, boolean.class).invoke(null, "tunnel.decode", false);
            return Boolean.TRUE.equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    /** A player of one second of silence (8 kHz, 8 bit, mono), looping. */
    public static MediaPlayer createSilentMediaPlayer(Context context) {
        try {
            java.io.File file = new java.io.File(context.getCacheDir(), "silence.wav");
            if (!file.exists()) {
                int samples = 8000;
                java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(samples).putInt(samples).putShort((short) 1)
                        .putShort((short) 8).put("data".getBytes()).putInt(samples);
                for (int i = 0; i < samples; i++) wav.put((byte) 0x80);
                java.io.FileOutputStream out = new java.io.FileOutputStream(file);
                out.write(wav.array());
                out.close();
            }
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            player.setDataSource(file.getPath());
            player.setLooping(true);
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            return null;
        }
    }
}
