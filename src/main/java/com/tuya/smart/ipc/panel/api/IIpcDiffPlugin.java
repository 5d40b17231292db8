package com.tuya.smart.ipc.panel.api;

import android.content.Context;

/**
 * The camera bundle's per-app differences, served by the program that loads it: the trace id its P2P links carry,
 * and the P2P session object of a camera's channel. Nothing in this app registers one.
 */
public interface IIpcDiffPlugin {
    String getClientTraceId(String devId);

    Object createCameraP2P(Context context, int channel, String devId);
}
