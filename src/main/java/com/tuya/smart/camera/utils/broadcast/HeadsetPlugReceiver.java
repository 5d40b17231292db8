package com.tuya.smart.camera.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.camera.utils.AudioUtils;

/**
 * A camera screen's headset watch: a headset plugged in or out (wired or Bluetooth) puts the phone's audio back to
 * its normal mode, so the camera's sound follows the new output.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioUtils.changeToNomal(context);
    }
}
