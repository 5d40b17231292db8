package com.tuya.smart.widget.exposure.api;

import android.view.View;

import java.util.List;

/** The rows (positions and views) that were in sight. */
public interface OnExposeCallback {

    void onExpose(List<Integer> exposeList, List<View> viewList);
}
