package com.tuya.smart.scan.model;

/** The code scanner's screen, as ScanPresenter drives it. */
public interface IScanView {
    void finishActivity();

    /** Lets the camera go after a code that could not be used, so the next one can be scanned. */
    void releaseCamera();
}
