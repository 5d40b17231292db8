package com.tuya.smart.widget.exposure.api;

/** Watches one list and reports the rows that stayed in sight. */
public interface ItemViewReporterApi {

    void onResume();

    void setResumeInterval(int millis);

    void setTouchInterval(int millis);

    void setOnExposeCallback(OnExposeCallback callback);

    /** How many times the row at this position has been reported in sight. */
    int getViewPositionExposeCount(int position);

    void reset();

    void release();
}
