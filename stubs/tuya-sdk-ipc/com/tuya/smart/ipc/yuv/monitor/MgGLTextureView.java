// Stand-in for the camera SDK's video renderer (not served; a renderer is not rebuilt): a plain texture view
// that keeps the size of the last YUV frame it was given; it draws nothing.
package com.tuya.smart.ipc.yuv.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.nio.ByteBuffer;

public class MgGLTextureView extends TextureView {
    private int frameWidth;
    private int frameHeight;
    private boolean paused;

    public MgGLTextureView(Context context) {
        super(context);
    }

    public MgGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateFrameYUVData(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (!paused) {
            frameWidth = width;
            frameHeight = height;
        }
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
