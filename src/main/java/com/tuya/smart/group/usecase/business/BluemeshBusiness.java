/*
 * Asks the cloud to allocate a local id within a mesh network and passes the string result to a
 * caller-supplied listener, with the request sent under the user's session.
 */
package com.tuya.smart.group.usecase.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class BluemeshBusiness extends Business {

    private static final String API_MESH_GROUP_LOCAL_ID_ALLOC = "tuya.m.device.ble.mesh.local.id.alloc";

    public void getMeshGroupLocalId(String meshId, String type, ResultListener<String> listener) {
        // The API name is paired with version "2.0", and the response body is parsed as a plain
        // String.
        TuyaApiParams apiParams = new ApiParams(API_MESH_GROUP_LOCAL_ID_ALLOC, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("meshId", meshId);
        apiParams.putPostData("type", type);
        asyncRequest(apiParams, String.class, listener);
    }

}
