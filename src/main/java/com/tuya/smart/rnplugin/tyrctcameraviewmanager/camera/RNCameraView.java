/*
 * A camera preview surface for a React Native view, which also takes pictures. setType,
 * setFlashMode and setPictureSize store a value and post true to a LiveData, and surface creation
 * posts it too. The observer runs cameraPreview on a private background thread, where it reopens
 * the camera, applies flash and size, and starts the preview. takePhoto queues React callbacks.
 * pictureCallback rotates and saves each JPEG, resumes the preview, answers the oldest callback
 * and starts the next capture while more requests wait. The camera is set up only if camera
 * permission was already granted when the view was constructed.
 */
package com.tuya.smart.rnplugin.tyrctcameraviewmanager.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tuya.smart.android.common.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RNCameraView extends SurfaceView {
    /**
     * Sizes that the pictureSize strings map to, as width and height; p228 holds 352x288.
     */
    public static final Point p1080 = new Point(1920, 1080);
    public static final Point p720 = new Point(1280, 720);
    public static final Point p480 = new Point(640, 480);
    public static final Point p228 = new Point(352, 288);

    public static final int WHAT_MSG_CAMERA_PREVIEW = 100011;

    /**
     * Each true posted here asks for the camera to be reconfigured. postValue lets setters run on
     * any thread, and several posts made before delivery reach the observer as one change.
     */
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    /**
     * Stays null when camera permission was missing at construction; the observer and takePhoto
     * check for that.
     */
    private CameraManager cameraManager;

    private String pictureSize;

    private String flashMode;

    /**
     * Stays -1 until setType runs, and cameraPreview only reopens the camera once it is set.
     */
    private int cameraId = -1;

    /**
     * Pending takePhoto callbacks in request order; index 0 is the one the capture in flight will
     * answer.
     */
    private ArrayList<Callback> pictureQueue = new ArrayList<>();

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Decodes the JPEG and turns it 90 degrees for the back camera and -90 for any
                // other id.
                Bitmap bitmap = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? RNCameraView.rotateBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), 90) : RNCameraView.rotateBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), -90);

                final File file = saveBitmap(bitmap);
                // Android's Camera stops the preview after takePicture, so it is restarted before
                // any further capture.
                camera.startPreview();

                if (file != null) {
                    String uri = Uri.fromFile(file).toString();
                    WritableMap realMap = Arguments.createMap();
                    realMap.putString("url", uri);
                    // Stays true only while others wait: with two callbacks queued it is set to
                    // true and a capture for the second starts at once.
                    isTaking.getAndSet(pictureQueue.size() > 1);
                    if (pictureQueue.size() > 1) {
                        // The next capture starts before the current callback is removed, so the
                        // queue still counts the request being answered here.
                        cameraManager.getCamera().takePicture(null, null, pictureCallback);
                    }
                    Callback callback = pictureQueue.get(0);
                    if (callback != null) {
                        // remove(Object) drops the first matching entry, which is the head just
                        // read.
                        pictureQueue.remove(callback);
                        callback.invoke(realMap);
                    }
                }
            } catch (Exception e) {
                // On any failure the oldest request gets an error code and message; String.valueOf
                // turns a null message into the text "null".
                isTaking.getAndSet(false);
                if (!pictureQueue.isEmpty()) {
                    Callback failed = pictureQueue.remove(0);
                    if (failed != null) {
                        failed.invoke("E_TAKE_PICTURE_FAILED", String.valueOf(e.getMessage()));
                    }
                }
            }
        }
    };

    public int getCameraId() {
        return cameraId;
    }

    /**
     * True while a capture is in flight; takePhoto reads it to decide whether to queue or start.
     */
    private final AtomicBoolean isTaking = new AtomicBoolean();

    /**
     * A background looper thread, so opening and configuring the camera stays off the UI thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public RNCameraView(Context context) {
        super(context);

        mHandlerThread = new HandlerThread("cameraView-thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // Permission is checked only here; without it there is no manager, observer or surface
        // callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraManager = new CameraManager(context);
            // The observer is added only when the current activity is a LifecycleOwner, so updates
            // arrive only while that activity is at least started.
            if (((ThemedReactContext) getContext()).getCurrentActivity() instanceof LifecycleOwner) {
                liveData.observe((LifecycleOwner) ((ThemedReactContext) getContext()).getCurrentActivity(), new Observer<Boolean>() {
                    @SuppressWarnings("all")
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (cameraManager == null) {
                            return;
                        } else {
                            // 预览配置放到后台线程执行
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cameraPreview();
                                }
                            });
                        }
                    }
                });
            }
            getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Reconfigures once the holder has a surface, because the camera opens onto
                    // this holder.
                    liveData.postValue(true);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Releases in order: preview callbacks, preview, light, then the camera
                    // itself.
                    if (cameraManager != null) {
                        cameraManager.stopPreviewCallback();
                        cameraManager.stopPreview();
                        cameraManager.offLight();
                        cameraManager.closeDriver();
                    }
                }
            });
        }
    }

    public RNCameraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reopens the camera for cameraId, applies the flash mode, then sizes and format. startPreview
     * is called only when pictureSize is non-empty and the camera is initialized.
     */
    private void cameraPreview() {
        // Closing before opening releases the previous camera, so switching between front and back
        // reopens cleanly; an IOException is only printed.
        if (cameraId != -1) {
            try {
                cameraManager.stopPreviewCallback();
                cameraManager.stopPreview();
                cameraManager.closeDriver();
                cameraManager.openDriver(getHolder(), cameraId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // "off" works for any camera, "on" and "auto" apply only to the back camera, and any other
        // value is ignored.
        if (!TextUtils.isEmpty(flashMode) && cameraManager.isInitialized()) {
            if ("on".equals(flashMode) && this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraManager.openLight();
            } else if ("off".equals(flashMode)) {
                cameraManager.offLight();
            } else if ("auto".equals(flashMode) && this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) { // 该模式的摄像头无效，只有后置有效
                cameraManager.autoLight();
            }
        }

        if (!TextUtils.isEmpty(pictureSize) && cameraManager.isInitialized()) {
            List<Camera.Size> pictureSizes = cameraManager.getCamera().getParameters().getSupportedPictureSizes();
            List<Camera.Size> previewSizes = cameraManager.getCamera().getParameters().getSupportedPreviewSizes();
            boolean findSuccess = false;
            // The string must match exactly, and both the picture list and the preview list must
            // contain that size. For example, with "1280x720" listed for pictures but not
            // previews, neither size is changed.
            if ("1920x1080".equals(pictureSize) && this.checkSize(p1080.x, p1080.y, pictureSizes) && this.checkSize(p1080.x, p1080.y, previewSizes)) {
                findSuccess = true;
                cameraManager.setPreviewSize(p1080.x, p1080.y);
                cameraManager.setPictureSize(p1080.x, p1080.y);
            }

            if (!findSuccess && "1280x720".equals(pictureSize) && this.checkSize(p720.x, p720.y, pictureSizes) && this.checkSize(p720.x, p720.y, previewSizes)) {
                findSuccess = true;
                cameraManager.setPreviewSize(p720.x, p720.y);
                cameraManager.setPictureSize(p720.x, p720.y);
            }

            if (!findSuccess && "640x480".equals(pictureSize) && this.checkSize(p480.x, p480.y, pictureSizes) && this.checkSize(p480.x, p480.y, previewSizes)) {
                findSuccess = true;
                cameraManager.setPreviewSize(p480.x, p480.y);
                cameraManager.setPictureSize(p480.x, p480.y);
            }

            if (!findSuccess && "352x288".equals(pictureSize) && this.checkSize(p228.x, p228.y, pictureSizes) && this.checkSize(p228.x, p228.y, previewSizes)) {
                cameraManager.setPreviewSize(p228.x, p228.y);
                cameraManager.setPictureSize(p228.x, p228.y);
            }

            try {
                // A failure setting the format is printed, and the preview is still started.
                cameraManager.setPreviewFormat(842094169);
            } catch (Exception e) {
                e.printStackTrace();
            }

            cameraManager.startPreview();

            // Logs every supported preview and picture size at error level.
            List<Camera.Size> previewSize = cameraManager.getCamera().getParameters().getSupportedPreviewSizes();
            for (Camera.Size preview : previewSize) {
                L.e("preview", preview.width + " " + preview.height);
            }

            List<Camera.Size> pictureSize = cameraManager.getCamera().getParameters().getSupportedPictureSizes();
            for (Camera.Size preview : pictureSize) {
                L.e("picture", preview.width + " " + preview.height);
            }
        }
    }

    /**
     * Rotates with filtering into a new bitmap; if createBitmap throws, the original is returned
     * unrotated.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap newBM = null;
        try {
            newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
            return newBM;
        } catch (Exception e) {

        }
        return origin;
    }

    @Nullable
    private File saveBitmap(Bitmap bitmap) {
        String fileName;
        File file;

        // The temp folder sits under external cache; mkdir makes only that last folder.
        String foldPath = getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "temp";
        File foldFile = new File(foldPath);
        if (!foldFile.exists()) {
            foldFile.mkdir();
        }
        // Names the file by current time in milliseconds with a .jpg extension.
        fileName = foldFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        file = null;
        try {
            file = new File(fileName);
            FileOutputStream out = new FileOutputStream(file);
            // Writes JPEG at quality 100. An exception here is only printed, and the File object
            // is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Matches width and height exactly; a null or empty list gives false.
     */
    public boolean checkSize(int width, int height, List<Camera.Size> size) {
        if (size == null || size.isEmpty()) return false;
        for (Camera.Size size1 : size) {
            if (size1.width == width && size1.height == height)
                return true;
        }
        return false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * False when no manager was created.
     */
    public boolean isCameraOpen() {
        if (cameraManager != null) {
            return cameraManager.isOpen();
        }
        return false;
    }

    /**
     * Setters only store and post; the value takes effect when cameraPreview next runs on the
     * handler thread.
     */
    public void setFlashMode(String flashType) {
        this.flashMode = flashType;

        liveData.postValue(true);
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;

        liveData.postValue(true);
    }

    public void setType(String type) {
        // Any type other than "front", including null, selects the back camera.
        cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        if ("back".equals(type)) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if ("front".equals(type)) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        liveData.postValue(true);
    }

    // 拍照进行中时，新的请求先进入队列等待
    public void takePhoto(Callback callback) {
        // Without a manager the callback fails at once with the same error code as a failed
        // capture.
        if (cameraManager == null) {
            callback.invoke("E_TAKE_PICTURE_FAILED", "cameraManager is null");
            return;
        }

        // While a capture is running, the request only waits; pictureCallback starts its capture
        // when the earlier one finishes.
        if (isTaking.get()) {
            pictureQueue.add(callback);
        } else {
            pictureQueue.add(callback);
            cameraManager.getCamera().takePicture(null, null, pictureCallback);
        }
        isTaking.getAndSet(true);
    }
}
