// Stand-in for the camera SDK (not served): what a P2P camera reports (session state, frames, audio),
// written from its callers.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus);

    void receiveFrameDataForMediaCodec(int sessionId, byte[] frameData, int frameSize, int frameType, byte[] extraData, boolean keyFrame, int channel);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int keyFrame, long timestamp, long progress, long duration, Object camera);

    void onReceiveAudioBufferData(int sampleRate, int channels, int bitWidth, long timestamp, long progress, long duration);

    void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate);
}
