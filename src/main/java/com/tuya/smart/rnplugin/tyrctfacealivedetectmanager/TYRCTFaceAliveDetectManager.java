/*
 * Drives face liveness detection for a React Native screen by feeding camera preview frames to a
 * native algorithm and sending its results back to JavaScript as device events. A caller first
 * binds a camera view with listenCaptureVideoData, gets a model directory from downloadAlgModel,
 * then calls initAliveDetect. That call attaches the preview callback and registers the native
 * result callbacks. setAliveAction then starts a verify round, and destroyAliveDetect tears
 * everything down. Native calls from JavaScript and from preview frames are queued on one
 * single-thread executor, so they run one at a time in submission order. A dedicated HandlerThread
 * delays the event that reports a failed frame send.
 */
package com.tuya.smart.rnplugin.tyrctfacealivedetectmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.tuya.smart.alivesdk.AlgCallback;
import com.tuya.smart.alivesdk.BridgeNative;
import com.tuya.smart.alivesdk.Decompress;
import com.tuya.smart.alivesdk.FaceBoundaryCallback;
import com.tuya.smart.alivesdk.FaceQualityCallback;
import com.tuya.smart.alivesdk.FaceRect;
import com.tuya.smart.alivesdk.FrameData;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.FileUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.rnplugin.tyrctcameraviewmanager.camera.CameraManager;
import com.tuya.smart.rnplugin.tyrctcameraviewmanager.camera.RNCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class TYRCTFaceAliveDetectManager extends ReactContextBaseJavaModule implements ITYRCTFaceAliveDetectManagerSpec {
    /**
     * Looper thread for the delayed send-frame failure message; it is started in the constructor
     * and quit in onCatalystInstanceDestroy.
     */
    private final HandlerThread mHandlerThread = new HandlerThread(THREAD_NAME);
    private RNCameraView mCameraView;
    /**
     * Holds a copy of the latest preview frame; each frame replaces it before its task is queued.
     */
    ByteBuffer buf;
    private static final String THREAD_NAME = "TYRCTFaceAliveDetectManager-Thread";
    /**
     * One worker thread, so native calls never overlap and run in the order they were submitted.
     */
    private ExecutorService mExecutors = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the camera thread, the executor and native callbacks read and write it. It
     * becomes true only after verify_action succeeds.
     */
    private volatile boolean sendFrame;
    /**
     * The code of the action last passed to verify_action, put into the failure event built in the
     * preview callback.
     */
    private int action;
    /**
     * Runs on the camera's callback thread for every preview frame. It checks and copies the frame
     * there, then hands the native work to the executor.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            try {
                // Nothing is copied unless a quality check, a boundary check or an active verify
                // round wants frames.
                if (!sendFrame && !isDetectAliceFaceQuality && !isDetectAliveFaceBoundary) {
                    return;
                }
                if (mCameraView == null) {
                    return;
                }
                CameraManager cameraManager = mCameraView.getCameraManager();
                if (cameraManager == null) {
                    return;
                }
                // A YUV 4:2:0 frame has 12 bits per pixel, so a 640x480 preview must be exactly
                // 460800 bytes. Any other length is skipped before it reaches native code.
                if (data == null || cameraManager.getPreviewSize() == null || data.length !=
                        cameraManager.getPreviewSize().width * cameraManager.getPreviewSize().height * 3 / 2) {
                    return;
                }
                final Camera.Size mPreviewSize = cameraManager.getPreviewSize();
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraView.getCameraId(), info);
                // The native calls take a direct ByteBuffer, so the frame array is copied into one
                // and flipped for reading from position zero.
                buf = ByteBuffer.allocateDirect(data.length);
                buf.clear();
                buf.put(data);
                buf.flip();
                String log = System.currentTimeMillis() + "-" + info.orientation + "-" + sendFrame;
                // The sensor orientation is mapped to the native rotation code; an angle other
                // than 0, 90, 180 or 270 drops the frame.
                final int orientation = formatRotationDegree(info.orientation);
                if (orientation == -1) {//格式化角度失败
                    return;
                }
                async(new Runnable() {
                    @Override
                    public void run() {
                        // Only one native call is made per frame. The quality check wins over the
                        // boundary check, which wins over sending a verify frame.
                        if (isDetectAliceFaceQuality) {
                            BridgeNative.get_face_quality(buf, orientation, mPreviewSize.width, mPreviewSize
                                    .height, System.currentTimeMillis(), false);
                        } else if (isDetectAliveFaceBoundary) {
                            BridgeNative.get_face_rect_info(buf, orientation, mPreviewSize.width, mPreviewSize
                                    .height, System.currentTimeMillis(), false);
                        } else if (sendFrame) {
                            boolean ret = BridgeNative.send_yv12_frame(buf,
                                    orientation,
                                    mPreviewSize.width,
                                    mPreviewSize.height, System.currentTimeMillis(), false);
                            // When the native side rejects a frame, sending stops and a result of
                            // "1" for the current action is scheduled. The verify callback can
                            // still cancel it within two seconds.
                            if (!ret) {
                                sendFrame = false;
                                WritableNativeMap result = new WritableNativeMap();
                                result.putString("result", "1");
                                result.putString("action", String.valueOf(action));
                                onSendFrameResult(result);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The Future is discarded, so an exception thrown inside a task is never reported here.
     */
    private void async(Runnable runnable) {
        mExecutors.submit(runnable);
    }

    public TYRCTFaceAliveDetectManager(ReactApplicationContext reactContext) {
        super(reactContext);
        mHandlerThread.start();
        // Only what == 10000 is handled, which is the message posted by onSendFrameResult. It is
        // emitted to JavaScript as onSendFrameResult on this handler thread.
        handler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10000) {
                    if (getReactApplicationContext()==null){
                        return;
                    }
                    getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("onSendFrameResult", msg.obj);
                }
            }
        };

    }

    /**
     * Packs every three bytes into one opaque ARGB int. Empty input gives null, which rgb2Bitmap
     * passes on as null.
     */
    public static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }

        // 一般RGB字节数组的长度应该是3的倍数，
        // 不排除有特殊情况，多余的RGB数据用黑色0XFF000000填充
        int restwidth = size % 3 == 0 ? 0 : 1;
        // For 6 bytes this makes 2 pixels. For 7 bytes it makes 3, and the leftover slot is filled
        // with opaque black instead of partial data.
        int[] color = new int[size / 3 + restwidth];

        int red, green, blue;
        int colorLen = color.length;
        if (restwidth == 0) {
            for (int i = 0; i < colorLen; i++) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                // 获取RGB分量值通过按位或生成int的像素值
                color[i] = (blue << 16) | (green << 8) | red | 0xFF000000;
            }
        } else {
            for (int i = 0; i < colorLen - 1; i++) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }
            // Only one trailing pixel is reserved, whether one or two bytes are left over.
            color[colorLen - 1] = 0xFF000000;
        }

        return color;
    }

    /**
     * Returns the byte read as unsigned 0..255. For example, byte -1 gives 15*16+15 = 255, while a
     * plain int cast would give -1.
     */
    public static int convertByteToInt(byte data) {
        int heightBit = (int) ((data >> 4) & 0x0F);
        int lowBit = (int) (0x0F & data);
        return heightBit * 16 + lowBit;
    }

    /**
     * Maps the camera's sensor orientation to the code the native frame calls expect. For example,
     * 90 gives 2 and 270 gives 3. Any other value gives -1, which the preview callback treats as a
     * reason to drop the frame.
     */
    public int formatRotationDegree(int degree) {
        int rotation = -1;
        switch (degree) {
            case 0:
                rotation = 1;
                break;
            case 90:
                rotation = 2;
                break;
            case 180:
                rotation = 4;
                break;
            case 270:
                rotation = 3;
                break;
            default:
                break;
        }
        return rotation;
    }

    /**
     * Builds a directory under the external cache for the given type, creates it if absent and
     * returns the path with a trailing separator. getExternalCacheDir can be null when external
     * storage is unavailable, which would throw here.
     */
    public String getDirPath(Context context, String type) {
        String usePath =
                context.getExternalCacheDir().getAbsolutePath() + File.separator + "tuya" + File.separator + type +
                        File.separator;
        File file = new File(usePath);

        if (!file.exists()) {
            file.mkdirs();
        }

        return usePath;
    }

    /**
     * Bound to mHandlerThread's looper in the constructor; also used to cancel pending send-frame
     * messages.
     */
    private final Handler handler;

    /**
     * Binds the camera view with the given React tag so later calls can reach its camera. The
     * UIBlock runs on the UI thread after pending view operations, so the view resolves. The
     * callback fires with 0 only after mCameraView is set.
     */
    @Override
    @ReactMethod
    public void listenCaptureVideoData(final int viewTag, final Callback resultCb) {
        ReactApplicationContext context = getReactApplicationContext();
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        uiManager.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {

                // The cast assumes the tag belongs to an RNCameraView; any other view type throws.
                RNCameraView rnCameraView = (RNCameraView) nativeViewHierarchyManager.resolveView(viewTag);
                mCameraView = rnCameraView;
                resultCb.invoke(0);
            }
        });
    }

    @ReactMethod
    @Override
    public void downloadAlgModel(final String modelUrl, final Callback successCb, final Callback failCb) {
        // The URL is the preference key, and the stored value is the unzipped model directory. A
        // non-empty directory is reused without a download.
        String useCacheModelPath = PreferencesUtil.getString(modelUrl);
        if (!TextUtils.isEmpty(useCacheModelPath)) {
            File file = new File(useCacheModelPath);
            String[] list = file.list();
            if (file.exists() && list != null && list.length > 0) {
                WritableNativeMap result = new WritableNativeMap();
                result.putString("path", useCacheModelPath);
                successCb.invoke(result);
                return;
            }
        }
        // Progress events use the type and progress pairs (0,0) before the request, (0,1) on
        // response, (1,0) and (1,0.5) around the file write, and (1,1) after unzipping.
        Request request = new Request.Builder().url(modelUrl).build();
        onDownloadAlgProgress(getDownloadALgStatus(0, 0));
        TuyaSmartNetWork.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (failCb != null) {
                    failCb.invoke();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx response closes the body and reports failure without writing anything.
                if (!response.isSuccessful()) {
                    response.close();
                    if (failCb != null) {
                        failCb.invoke();
                    }
                    return;
                }
                String header = response.headers().toString();
                onDownloadAlgProgress(getDownloadALgStatus(0, 1));
                // A random name keeps concurrent or repeated downloads from overwriting each
                // other's zip.
                String uri = getDirPath(getReactApplicationContext().getApplicationContext(), "zip") + "model-" +
                        UUID.randomUUID().toString() + ".zip";
                File file = new File(uri);
                // writeModel deletes the file when copying fails, so the exists() check below then
                // reports failure through failCb.
                writeModel(file, response.body().byteStream());
                try {
                    if (file.exists()) {
                        String s = PrepareAlgModelPath(getReactApplicationContext().getApplicationContext(), file
                                .getPath());
                        onDownloadAlgProgress(getDownloadALgStatus(1, 1));
                        // Every URL unzips into the same model directory, so a newer download
                        // replaces the files behind any older cached path.
                        PreferencesUtil.set(modelUrl, s);
                        WritableNativeMap result = new WritableNativeMap();
                        result.putString("path", s);
                        successCb.invoke(result);
                    } else {
                        failCb.invoke();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the payload for the onDownloadAlgProgress event from a type code and a progress
     * value.
     */
    private ReadableMap getDownloadALgStatus(int type, float v) {
        WritableNativeMap result = new WritableNativeMap();
        result.putInt("type", type);
        result.putDouble("progress", v);
        return result;
    }

    /**
     * Copies the stream to the file in 2048-byte chunks. It reports progress (1,0) at the start
     * and (1,0.5) after a full copy, and deletes the file on any error.
     */
    public void writeModel(File outFile, InputStream is) {
        onDownloadAlgProgress(getDownloadALgStatus(1, 0));
        FileOutputStream os = null;
        try {
            if (!outFile.exists()) {
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }
                outFile.createNewFile();
            }
            byte[] buffer = new byte[2048];
            os = new FileOutputStream(outFile);
            int ch = 0;
            while ((ch = is.read(buffer)) != -1) {
                os.write(buffer, 0, ch);
            }
            os.flush();
            os.close();//一定要在使用前关闭FileOutputStream流
            onDownloadAlgProgress(getDownloadALgStatus(1, 0.5f));
        } catch (Exception e) {
            // Deleting the partial file keeps a truncated zip from being unzipped by
            // downloadAlgModel.
            e.printStackTrace();
            outFile.delete();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the executor and loads the model into native code. It answers 1 for an empty path, 2
     * for a missing file, 3 if native init fails and 0 on success. The preview callback is only
     * attached if listenCaptureVideoData already bound a camera view; otherwise frames never reach
     * the detector.
     */
    @ReactMethod
    @Override
    public void initAliveDetect(final String modelPath, final Callback callback) {
        async(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(modelPath)) {
                    callback.invoke(1, "modelPath为空");
                    return;
                }
                File file = new File(modelPath);
                if (!file.exists()) {
                    callback.invoke(2, "文件不存在");
                    return;
                }
                boolean ret = BridgeNative.init_anti_spoof(modelPath);
                if (!ret) {
                    callback.invoke(3, "初始化函数失败");
                    return;
                }
                // A fresh init starts with frame sending off, until setAliveAction starts a round.
                sendFrame = false;
                try {
                    if (mCameraView != null && mCameraView.getCameraManager() != null && mCameraView.getCameraManager().getCamera() != null) {
                        mCameraView.getCameraManager().getCamera().setPreviewCallback(previewCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Native verify results end the round. Sending stops and any pending failure event
                // is cancelled, so JavaScript gets this result instead.
                BridgeNative.setCallback(new AlgCallback() {
                    @Override
                    public void verifyResultCb(int action, int result, FrameData frameData) {
                        sendFrame = false;
                        handler.removeMessages(10000);
                        String msg = action + "=" + result;
                        WritableNativeMap writableNativeMap = new WritableNativeMap();
                        writableNativeMap.putString("action", String.valueOf(action));
                        writableNativeMap.putString("result", String.valueOf(result));
                        // When the native side supplies the last frame, it is saved as a JPEG. Its
                        // file URI is added as lastFrame only if the write succeeded.
                        if (frameData != null) {
                            String uri = getDirPath(getReactApplicationContext().getApplicationContext(), "image") +
                                    File.separator +
                                    "image-" + UUID.randomUUID().toString() + ".jpg";
                            boolean ret = writeImage(uri, frameData.getFrame_data(), frameData.getWidth(), frameData.getHeight());
                            if (ret) {
                                writableNativeMap.putString("lastFrame", Uri.fromFile(new File(uri)).toString());
                            }
                        }


                        onActionResult(writableNativeMap);
                    }
                });
                // Boundary results are produced by get_face_rect_info calls, made while
                // setAliveFaceBoundary is on.
                BridgeNative.setFaceBoundaryCallback(new FaceBoundaryCallback() {
                    @Override
                    public void faceBoundaryResultCb(int total, int left, int top, int right, int bottom) {
                        sendFaceBoundary(new FaceRect(total, left, top, right, bottom));
                    }

                });
                // Quality results are produced by get_face_quality calls, made while
                // setAliveFaceQuality is on; they are forwarded as onFaceQuality.
                BridgeNative.setFaceQualityCallback(new FaceQualityCallback() {
                    @Override
                    public void faceQualityResultCb(boolean isCorrect, float face_blur_score, float
                            illumination_score) {
                        WritableNativeMap result = new WritableNativeMap();
                        result.putBoolean("isSuccess", isCorrect);
                        result.putDouble("blur", face_blur_score);
                        result.putDouble("illumination", illumination_score);
                        onFaceQuality(result);
                    }
                });
                callback.invoke(0);
            }
        });
    }

    /**
     * Builds an ARGB bitmap from packed three-byte pixels, or returns null for empty data.
     */
    public static Bitmap rgb2Bitmap(byte[] data, int width, int height) {
        int[] colors = convertByteToColor(data);
        if (colors == null) {
            return null;
        }
        // The stride equals the width, so colors must hold at least width*height entries or
        // createBitmap throws.
        Bitmap bmp = Bitmap.createBitmap(colors, 0, width, width, height, Bitmap.Config.ARGB_8888);
        return bmp;
    }

    /**
     * Forwards the face count and rectangle from the native boundary callback as the
     * onFaceBoundary event.
     */
    private void sendFaceBoundary(FaceRect rect) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("faceCount", rect.getFaceCount());
        map.putInt("left", rect.getLeft());
        map.putInt("top", rect.getTop());
        map.putInt("right", rect.getRight());
        map.putInt("bottom", rect.getBottom());
        if (rect != null) {
            String s = rect.getFaceCount() + "/" + rect.getLeft();
        }
        onFaceBoundary(map);
    }

    /**
     * Returns true only when the JPEG was fully written. A null bitmap or any I/O error is caught,
     * and false is returned.
     */
    private boolean writeImage(String uri, byte[] data, int width, int height) {
        try {
            Bitmap bitmap = rgb2Bitmap(data, width, height);
            FileOutputStream fos = new FileOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isDetectAliceFaceQuality;

    /**
     * Sets whether preview frames go to the quality check; the callback always answers 0.
     */
    @ReactMethod
    @Override
    public void setAliveFaceQuality(boolean isDetect, Callback callback) {
        isDetectAliceFaceQuality = isDetect;
        callback.invoke(0);
    }

    /**
     * Cancels any pending send-frame event, then queues teardown after work already on the
     * executor. Teardown detaches the preview callback, drops the camera view and releases the
     * native detector. The zip and preview directories are deleted on a separate thread. The model
     * directory is kept, so a cached path from downloadAlgModel remains usable.
     */
    @ReactMethod
    @Override
    public void destroyAliveDetect() {
        handler.removeMessages(10000);
        async(new Runnable() {
            @Override
            public void run() {
                sendFrame = false;
                if (mCameraView != null) {
                    CameraManager cameraManager = mCameraView.getCameraManager();
                    if (cameraManager != null && cameraManager.getCamera() != null) {
                        cameraManager.getCamera().setPreviewCallback(null);
                    }
                    mCameraView = null;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Context applicationContext = getReactApplicationContext().getApplicationContext();
                        FileUtil.delete(new File(getDirPath(applicationContext, "zip")));
                        FileUtil.delete(new File(getDirPath(applicationContext, "preview")));
                    }
                }).start();
                BridgeNative.destroy_anti_spoof();
            }
        });


    }

    /**
     * Stops sending frames and tells native code to drop the current verify round, in queue order
     * with other native calls.
     */
    @ReactMethod
    @Override
    public void discardAliveVerify() {
        async(new Runnable() {
            @Override
            public void run() {
                sendFrame = false;
                BridgeNative.discard_verify();
            }
        });
    }

    /**
     * Looks up the action name and starts a native verify round with a timeout. It answers 1 for
     * an unknown name or a refused start, and 0 when frames are now being sent.
     */
    @ReactMethod
    @Override
    public void setAliveAction(final String action, final int delayTime, final Callback resultCb) {
        async(new Runnable() {
            @Override
            public void run() {
                Map<String, Integer> actionMap = getActionMap();
                Integer integer = actionMap.get(action);
                if (integer == null) {
                    resultCb.invoke(1);
                    return;
                }
                // A delay of zero or less falls back to 3000 ms; for example, 0 becomes 3000 and
                // 5000 stays 5000.
                BridgeNative.set_verify_timeout_ms(delayTime <= 0 ? 3000 : delayTime);
                boolean ret = BridgeNative.verify_action(integer);
                // Stored even when verify_action fails, so a later failure event carries the last
                // requested action.
                TYRCTFaceAliveDetectManager.this.action = integer;
                if (ret) {
                    sendFrame = true;
                }
                resultCb.invoke(ret ? 0 : 1);
            }
        });
    }


    /**
     * Set by setAliveFaceBoundary; it is read on the camera thread and the executor to choose the
     * native call.
     */
    private boolean isDetectAliveFaceBoundary;

    @ReactMethod
    @Override
    public void setAliveFaceBoundary(boolean isDetect, Callback callback) {
        isDetectAliveFaceBoundary = isDetect;
        callback.invoke(0);
    }

    /**
     * Reads the native algorithm version on the executor, so the call waits behind any queued
     * native work.
     */
    @ReactMethod
    @Override
    public void getAlgVersion(final Callback callback) {
        async(new Runnable() {
            @Override
            public void run() {
                String alg_version = BridgeNative.get_alg_version();
                callback.invoke(alg_version);
            }
        });
    }

    /**
     * Clears the shared model directory, unzips the archive into it and returns that directory
     * path.
     */
    public String PrepareAlgModelPath(Context context, String path) {
        String dirPath = getDirPath(context, "model");
        File file = new File(dirPath);
        if (file.exists()) {
            FileUtil.delete(file);
        }
        Decompress.unzip(path, dirPath);
        return dirPath;
    }

    /**
     * Maps the action names accepted by setAliveAction to native action codes. DETECT_FACE, listed
     * in getConstants, is not a key here, so setAliveAction answers 1 for it.
     */
    public Map<String, Integer> getActionMap() {
        Map<String, Integer> actionMap = new HashMap<>();
        actionMap.put("NONE", 0);
        actionMap.put("BLINK", 1);
        actionMap.put("NOD_HEAD", 2);
        actionMap.put("OPEN_MOUTH", 4);
        actionMap.put("SHAKE_HEAD", 3);
        return actionMap;
    }

    /**
     * Exposes the action names to JavaScript as the constant "actions".
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();
        map.put("actions", new String[]{"NONE", "BLINK", "NOD_HEAD", "SHAKE_HEAD", "OPEN_MOUTH", "DETECT_FACE"});
        return map;
    }

    @Override
    public String getName() {
        return "TYRCTFaceAliveDetectManager";
    }

    /**
     * Stops the looper thread when the bridge is destroyed; a pending delayed message is then not
     * delivered.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        mHandlerThread.quit();
    }

    /**
     * Emits the event only while the React context is present.
     */
    @Override
    public void onDownloadAlgProgress(ReadableMap params) {
        if (getReactApplicationContext() == null) {
            return;
        }
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onDownloadAlgProgress", params);
    }

    @Override
    public void onActionResult(ReadableMap params) {
        if (getReactApplicationContext() == null) {
            return;
        }
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onActionResult", params);
    }

    @Override
    public void onFaceBoundary(ReadableMap params) {
        if (getReactApplicationContext() == null) {
            return;
        }
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onFaceBoundary", params);
    }

    @Override
    public void onFaceQuality(ReadableMap params) {
        if (getReactApplicationContext() == null) {
            return;
        }
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onFaceQuality", params);
    }

    @Override
    public void onSendFrameResult(ReadableMap params) {
        // Delivered after a delay; a verify result arriving in between removes it
        Message message = Message.obtain();
        // 10000 is the what code the handler emits and the verify callback and destroyAliveDetect
        // remove.
        message.what = 10000;
        message.obj = params;
        // The 2000 ms delay gives a verify result time to arrive and cancel this failure message
        // first.
        handler.sendMessageDelayed(message, 2000);
    }
}
