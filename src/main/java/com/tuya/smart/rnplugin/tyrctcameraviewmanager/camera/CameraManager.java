package com.tuya.smart.rnplugin.tyrctcameraviewmanager.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The phone camera behind a camera view: opens one camera on the view's surface, sets its preview
 * and picture sizes, preview format and flash, and starts and stops its preview.
 */
public class CameraManager {

    private Camera camera;
    private boolean initialized;
    private boolean previewing;

    public CameraManager(Context context) {
    }

    /** Opens the camera of the given id (a {@link Camera.CameraInfo} facing's camera) on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder, int cameraId) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new IOException("camera " + cameraId + " can't be opened", e);
            }
            if (camera == null) {
                throw new IOException("camera " + cameraId + " can't be opened");
            }
        }
        camera.setPreviewDisplay(holder);
        initialized = true;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        initialized = false;
        previewing = false;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized boolean isInitialized() {
        return initialized && camera != null;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void stopPreviewCallback() {
        if (camera != null) {
            camera.setPreviewCallback(null);
        }
    }

    /** The preview's size, null while no camera is open. */
    public synchronized Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public synchronized void setPreviewSize(int width, int height) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
        }
    }

    public synchronized void setPictureSize(int width, int height) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureSize(width, height);
            camera.setParameters(parameters);
        }
    }

    /** An {@link android.graphics.ImageFormat} of the preview frames. */
    public synchronized void setPreviewFormat(int format) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(format);
            camera.setParameters(parameters);
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void autoLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }

    private synchronized void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }
}
