package com.tuya.smart.camera.whitepanel.view;

/**
 * The chime type page: the run time and its plus and minus buttons, the finish button, closing.
 */
public interface ISelectedBellTypeView {
    void displayFinish(boolean show);

    void displayRunTime(boolean show);

    void setRunTime(int runTime);

    void minusEnable(boolean enable);

    void addEnable(boolean enable);

    void closePage();

    void showToast(int resId);
}
