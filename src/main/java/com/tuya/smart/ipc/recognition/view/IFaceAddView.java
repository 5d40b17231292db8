package com.tuya.smart.ipc.recognition.view;

/** Confirming the faces the cameras saw, one page a face. */
public interface IFaceAddView {
    void initViewPager();

    void setStringCount(int sum, int current);

    void scrollToNext();

    void showError();

    void showErrorStr(String error);

    void closeActivity();
}
