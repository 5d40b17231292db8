/*
 * Defines integer codes for liveness results, requested actions and image rotations, and loads a
 * native library when the class first initializes. The same values are declared again in
 * BridgeNative.
 */
package com.tuya.smart.alivesdk;

public class AliveSDKNative {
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
     * Rotation codes are not in angle order: 270 maps to 3 and 180 maps to 4.
     */
    public final static  int ROTATION_0 = 1;
    public final static  int ROTATION_90 = 2;
    public final static  int ROTATION_270 = 3;
    public final static  int ROTATION_180 = 4;

    private static AlgCallback callback;

    static {
        // Runs once, at class initialization, and throws UnsatisfiedLinkError if the library
        // cannot be found.
        System.loadLibrary("tysmart");
    }
}
