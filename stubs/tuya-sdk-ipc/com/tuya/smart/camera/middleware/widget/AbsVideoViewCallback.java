// Stand-in for the camera SDK (not served): what the camera view reports (view made, pan-tilt gestures,
// taps); each callback does nothing until overridden.
package com.tuya.smart.camera.middleware.widget;

public abstract class AbsVideoViewCallback {
    public void onCreated(Object view) {
    }

    public void startCameraMove(int actionType) {
    }

    public void onActionUP() {
    }

    public void videoViewClick() {
    }
}
