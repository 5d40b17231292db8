// Stand-in for the cloud SDK (not served): SearchBuilder, written from its callers.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearchListener;
import java.util.UUID;

public class SearchBuilder implements java.io.Serializable {
    private String meshName;
    private UUID[] serviceUUIDs;
    private int timeOut;
    private ITuyaBlueMeshSearchListener tuyaBlueMeshSearchListener;

    public SearchBuilder build() { return this; }
    public SearchBuilder setMeshName(String arg0) { this.meshName = arg0; return this; }
    public SearchBuilder setServiceUUIDs(UUID[] arg0) { this.serviceUUIDs = arg0; return this; }
    public SearchBuilder setTimeOut(int arg0) { this.timeOut = arg0; return this; }
    public SearchBuilder setTuyaBlueMeshSearchListener(ITuyaBlueMeshSearchListener arg0) { this.tuyaBlueMeshSearchListener = arg0; return this; }
}
