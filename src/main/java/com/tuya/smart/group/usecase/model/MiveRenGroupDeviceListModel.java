/*
 * Overrides the mesh model's group id lookup: it asks the cloud for a local id and turns the hex
 * reply into a four-digit hex group address for the callback.
 */
package com.tuya.smart.group.usecase.model;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.group.usecase.business.BluemeshBusiness;
import com.tuya.smart.group.usecase.callback.IMeshGetEnableGroupCallback;

public class MiveRenGroupDeviceListModel extends MeshGroupDeviceListModel {
    @Override
    public void getEnableGroupId(final String meshId, final IMeshGetEnableGroupCallback mcallback) {
        // A new business object is made on each call and is never destroyed here.
        BluemeshBusiness mBluemeshBusiness = new BluemeshBusiness();
        mBluemeshBusiness.getMeshGroupLocalId(meshId, "1", new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String result, String errorMessage) {
                // Forwards the response's error code and message; the string arguments of
                // onFailure are ignored.
                mcallback.onFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String result, String errorMessage) {
                String id = result;
                // the allocated hex id is offset by 0x4000 to form the group address
                int integer = Integer.parseInt(id, 16) + 16384;
                mcallback.onSuccess(String.format("%04x", integer));
            }
        });
    }
}
