// Stand-in for the cloud SDK (not served): TuyaSigMeshActivatorBuilder, written from its callers.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.sdk.bean.SigMeshBean;

public class TuyaSigMeshActivatorBuilder implements java.io.Serializable {
    private SigMeshBean miveRenBean;
    private Object searchDeviceBeans;
    private int timeOut;
    private ITuyaBlueMeshActivatorListener tuyaBlueMeshActivatorListener;

    public TuyaSigMeshActivatorBuilder setMiveRenBean(SigMeshBean arg0) { this.miveRenBean = arg0; return this; }
    public TuyaSigMeshActivatorBuilder setSearchDeviceBeans(Object arg0) { this.searchDeviceBeans = arg0; return this; }
    public TuyaSigMeshActivatorBuilder setTimeOut(int arg0) { this.timeOut = arg0; return this; }
    public TuyaSigMeshActivatorBuilder setTuyaBlueMeshActivatorListener(ITuyaBlueMeshActivatorListener arg0) { this.tuyaBlueMeshActivatorListener = arg0; return this; }
}
