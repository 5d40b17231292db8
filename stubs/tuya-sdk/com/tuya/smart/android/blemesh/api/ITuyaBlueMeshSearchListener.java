// Stand-in for the cloud SDK (not served): ITuyaBlueMeshSearchListener, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

public interface ITuyaBlueMeshSearchListener {
    void onSearchFinish();
    void onSearched(SearchDeviceBean searchDeviceBean);
}
