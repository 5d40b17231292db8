// Stand-in for the cloud SDK (not served): ISigMeshManager, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.SigMeshBean;
import java.util.List;

public interface ISigMeshManager {
    default SigMeshBean getMiveRenBean(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMiveRenBean", arg0); return null; }
    default void updateMiveRen(List arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateMiveRen", arg0); }
}
