// Stand-in for the camera SDK (not served): a decoded audio frame's description (no member is read by its callers).
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaAudioFrameInfo {
}
