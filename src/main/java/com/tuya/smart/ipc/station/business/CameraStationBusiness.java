/*
 * Network wrapper that asks the cloud for cover images of a gateway's sub-devices and hands the
 * parsed list to a listener.
 */
package com.tuya.smart.ipc.station.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.ipc.station.bean.SubDeviceCoverBean;

import java.util.ArrayList;

public class CameraStationBusiness extends Business {
    /**
     * 获取设备封面回包
     */
    public void requestCameraGatewayCover(String devIds, ResultListener<ArrayList<SubDeviceCoverBean>> listener) {
        // devIds goes out as one post value, which CameraStationModel fills with a JSON array
        // string of ids; the reply is parsed as a list of SubDeviceCoverBean and delivered
        // asynchronously.
        ApiParams apiParams = new ApiParams("tuya.m.cover.get", "1.0");
        apiParams.putPostData("devIds", devIds);
        asyncArrayList(apiParams, SubDeviceCoverBean.class, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
