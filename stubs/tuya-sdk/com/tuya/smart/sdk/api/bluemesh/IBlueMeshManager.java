// Stand-in for the cloud SDK (not served): IBlueMeshManager, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import java.util.Set;

public interface IBlueMeshManager {
    default DpsParseBean getTuyaMeshParseBean(String arg0, String arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getTuyaMeshParseBean", arg0, arg1); return null; }
    default String parseVenderIdFromDp(Set arg0, String arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("parseVenderIdFromDp", arg0, arg1); return null; }
    default <T> T requestUpgradeInfo(String arg0, IRequestUpgradeInfoCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("requestUpgradeInfo", arg0, arg1); return null; }
}
