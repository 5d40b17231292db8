// Stand-in for the camera SDK's panorama stitcher (a native image engine, not served and not rebuilt): it decodes
// a JPEG into RGB888 bytes, and "stitches" pictures of one size by laying them side by side, left to right, on a
// worker thread, handing the result to the callback; it matches no features and blends nothing.
package com.tuya.smart.camera.stitch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class TuyaIPCStitch {

    /** The stitch's end: the panorama as RGB888 bytes with its size, or the error code. */
    public interface Callback {
        void onStitchFinish(ByteBuffer rgb, int width, int height);

        void onStitchError(int errorCode);
    }

    private static volatile Callback callback;
    private static volatile boolean stopped;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    /** The picture's pixels as RGB888 (3 bytes a pixel, row by row); its size into width and height. Null if it isn't a picture. */
    public static ByteBuffer decodeJpegToRGB888(String path, IntWrapper width, IntWrapper height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        width.value = bitmap.getWidth();
        height.value = bitmap.getHeight();
        ByteBuffer rgb = ByteBuffer.allocate(width.value * height.value * 3);
        int[] row = new int[width.value];
        for (int y = 0; y < height.value; y++) {
            bitmap.getPixels(row, 0, width.value, 0, y, width.value, 1);
            for (int pixel : row) {
                rgb.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
            }
        }
        rgb.rewind();
        return rgb;
    }

    /** Starts stitching count pictures of width x height (RGB888); 0 when started, -1 for pictures it can't take. */
    public static int StitchProc(final int width, final int height, final int count, int rows, int columns,
                                 int mode, int overlap, int reserved, final ByteBuffer[] images) {
        if (width <= 0 || height <= 0 || images == null || images.length < count) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            if (images[i] == null || images[i].capacity() < width * height * 3) {
                return -1;
            }
        }
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer out = ByteBuffer.allocate(width * count * height * 3);
                for (int y = 0; y < height && !stopped; y++) {
                    for (int i = 0; i < count; i++) {
                        byte[] line = new byte[width * 3];
                        images[i].position(y * width * 3);
                        images[i].get(line);
                        out.put(line);
                    }
                }
                Callback cb = callback;
                if (cb != null) {
                    if (stopped) {
                        cb.onStitchError(-2);
                    } else {
                        out.rewind();
                        cb.onStitchFinish(out, width * count, height);
                    }
                }
            }
        }, "TuyaIPCStitch").start();
        return 0;
    }

    public static void StitchStop() {
        stopped = true;
    }
}
