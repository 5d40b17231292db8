/*
 * A GL texture view that receives decoded camera frames through the IRegistorIOTCListener
 * callbacks and draws each YUV frame. The audio and session-status callbacks are accepted and
 * ignored.
 */
package com.tuya.smart.camera.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.ipc.yuv.monitor.MgGLTextureView;

import java.nio.ByteBuffer;

public class FloatMonitor extends MgGLTextureView implements IRegistorIOTCListener {
    public FloatMonitor(Context context) {
        // Delegates to the two-argument constructor with no attributes, for creating the view from
        // code.
        this(context, null);
    }

    @Override
    public void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, TuyaVideoFrameInfo videoFrameInfo, Object camera) {
        // Width and height are read from each frame's info, so the drawn size follows the stream.
        // The three plane buffers are passed on as given.
        this.updateFrameYUVData(y, u, v, videoFrameInfo.getWidth(), videoFrameInfo.getHeight());
    }


    @Override
    public void receivePCMData(int i, ByteBuffer byteBuffer, TuyaAudioFrameInfo tuyaAudioFrameInfo, Object o) {

    }

    @Override
    public void onSessionStatusChanged(Object o, int i, int i1) {

    }

    public FloatMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
