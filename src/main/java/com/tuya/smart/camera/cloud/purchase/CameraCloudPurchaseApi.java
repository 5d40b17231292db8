/*
 * Asks the server, with a logged-in session, for the domain list under the business code
 * "cloud_camera_store". The listener receives the list parsed as CloudUrlBean entries.
 */
package com.tuya.smart.camera.cloud.purchase;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

import java.util.ArrayList;

class CameraCloudPurchaseApi extends Business {

    private String API_CLOUD_STORAGE_URL_GET = "tuya.ia.app.domain.query";

    void getCloudStorageUrl(ResultListener<ArrayList<CloudUrlBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams(API_CLOUD_STORAGE_URL_GET, "1.0");
        apiParams.putPostData("bizCode", "cloud_camera_store");
        apiParams.setSessionRequire(true);
        // Each element of the response list is parsed as a CloudUrlBean before resultListener is
        // called.
        asyncArrayList(apiParams, CloudUrlBean.class, resultListener);
    }

}
