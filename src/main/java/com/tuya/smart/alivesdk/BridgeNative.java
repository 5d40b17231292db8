/*
 * Connects Java code to a native face-analysis library. Callers use the static native methods,
 * passing frames in ByteBuffers with size, rotation and timestamp. The static verifyResultCb,
 * faceQualityResultCb, faceBoundaryResultCb and detectAlive methods forward results to whichever
 * listener is registered. The four listeners live in static fields, so one registration serves the
 * whole process and a later set call replaces the earlier one. Results that arrive before a
 * listener is set are dropped.
 */
package com.tuya.smart.alivesdk;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class BridgeNative {
    public final static  int TY_AP_RESULT_ALIVE = 0;
    public final static  int TY_AP_RESULT_FAKE = 1;
    public final static  int TY_AP_RESULT_MULTI_FACE = 2;
    public final static  int TY_AP_RESULT_NO_FACE = 3;
    public final static  int TY_AP_RESULT_SPOOF_FAKE = 4;
    public final static  int TY_AP_RESULT_CONTINUOUS_FAKE = 5;
    public final static  int TY_AP_RESULT_ACTION_FAKE = 6;

    public final static  int TY_AP_ACTION_BLINK = 1;
    public final static  int TY_AP_ACTION_NOD_HEAD = 2;
    public final static  int TY_AP_ACTION_SHAKE_HEAD = 3;
    public final static  int TY_AP_ACTION_OPEN_MOUTH = 4;

    /**
     * Rotation arguments use these codes, not degrees: for example, 90 degrees is 2 and 180
     * degrees is 4.
     */
    public final static  int ROTATION_0 = 1;
    public final static  int ROTATION_90 = 2;
    public final static  int ROTATION_270 = 3;
    public final static  int ROTATION_180 = 4;

    private static AlgCallback callback;
    private static FaceQualityCallback sFaceQualityCallback;
    private static FaceBoundaryCallback sFaceBoundaryCallback;
    private static BenchmarkCallback sBenchmarkCallback;


    public static native String get_alg_version();

    public static native boolean init_anti_spoof(String model);
    public static native boolean send_yv12_frame(ByteBuffer buffer, int width, int height, int rotation, long ts, boolean is_request_eof);
    public static native void destroy_anti_spoof();
    public static native void set_spoof_ratio(float ratio);
    public static native void set_verify_timeout_ms(long timeout_millis);
    public static native boolean verify_action(int action);
    public static native void discard_verify();

    public static native boolean get_face_quality(ByteBuffer buffer, int width, int height, int rotation, long ts, boolean is_request_eof);
    public static native boolean get_face_rect_info(ByteBuffer buffer, int width, int height, int rotation, long ts, boolean is_request_eof);

    /**
     * Passing null unregisters the listener, after which verifyResultCb ignores results.
     */
    public static void setCallback(AlgCallback callback) {
        BridgeNative.callback = callback;
    }

    public static void setFaceQualityCallback(FaceQualityCallback facialQualityDetectionCallback) {
        sFaceQualityCallback = facialQualityDetectionCallback;
    }

    public static void setFaceBoundaryCallback(FaceBoundaryCallback facialBoundaryDetectionCallback) {
        sFaceBoundaryCallback = facialBoundaryDetectionCallback;
    }

    public static void setBenchmarkCallback(BenchmarkCallback benchmarkCallback) {
        sBenchmarkCallback = benchmarkCallback;
    }

    /**
     * Forwards a verification result together with its action code and frame, and does nothing
     * when no AlgCallback is set.
     */
    public static void verifyResultCb(int result, int action, FrameData frame){
        // The static field is read once into a local, so the null check and the call use the same
        // object even if setCallback changes the field meanwhile.
        AlgCallback callback = BridgeNative.callback;
        if(callback != null){
            callback.verifyResultCb(result, action, frame);
        }
    }

    public static void faceQualityResultCb(boolean hasFace, float clarity, float illumination) {
        FaceQualityCallback sFaceQualityCallback = BridgeNative.sFaceQualityCallback;
        if (sFaceQualityCallback != null) {
            sFaceQualityCallback.faceQualityResultCb(hasFace, clarity, illumination);
        }
    }

    public static void faceBoundaryResultCb(int hasFace, int hasFaceCentered, int isTooCloseToFrameBoundary, int isFarToFrameCenter, int suggestMoveFace) {
        FaceBoundaryCallback sFaceBoundaryCallback = BridgeNative.sFaceBoundaryCallback;
        if (sFaceBoundaryCallback != null) {
            sFaceBoundaryCallback.faceBoundaryResultCb(hasFace, hasFaceCentered, isTooCloseToFrameBoundary, isFarToFrameCenter, suggestMoveFace);
        }
    }

    /**
     * Unlike the other forwarders, this one returns a value: -1 when no BenchmarkCallback is
     * registered, otherwise whatever the listener returns.
     */
    public static int detectAlive(String newFrame, int oldFrame) {
        BenchmarkCallback sBenchmarkCallback = BridgeNative.sBenchmarkCallback;
        if (sBenchmarkCallback == null) {
            return -1;
        }
        return sBenchmarkCallback.detectAlive(newFrame, oldFrame);
    }

    static {
        // Loading in the static initializer makes the library available before any native method
        // above can run.
        System.loadLibrary("tysmart_opencv_business");
    }
}
