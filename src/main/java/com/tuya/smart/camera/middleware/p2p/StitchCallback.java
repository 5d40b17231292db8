package com.tuya.smart.camera.middleware.p2p;

import android.graphics.Bitmap;

import com.tuya.smart.camera.stitch.TuyaIPCStitch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The stitcher's end for TYIPCStitchManager: the panorama written as a JPEG ("panorama.jpg") into the result
 * folder, whose path goes to the finish callback; an error, or a file that can't be written (0), to the error one.
 */
class StitchCallback implements TuyaIPCStitch.Callback {
    private final String resDic;
    private final Function1<String, Unit> finishCallback;
    private final Function1<Integer, Unit> errorCallback;

    StitchCallback(String resDic, Function1<String, Unit> finishCallback, Function1<Integer, Unit> errorCallback) {
        this.resDic = resDic;
        this.finishCallback = finishCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onStitchFinish(ByteBuffer rgb, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (rgb.get() & 0xFF) << 16 | (rgb.get() & 0xFF) << 8 | (rgb.get() & 0xFF);
        }
        Bitmap panorama = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File folder = new File(resDic);
        File file = new File(folder, "panorama.jpg");
        try {
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                panorama.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            finishCallback.invoke(file.getAbsolutePath());
        } catch (IOException e) {
            errorCallback.invoke(0);
        }
    }

    @Override
    public void onStitchError(int errorCode) {
        errorCallback.invoke(errorCode);
    }
}
