package com.tuya.smart.group.usecase.callback;

import com.tuya.group_usecase_api.bean.MeshGroupFailBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * Progress of adding and removing devices one by one over the mesh: each device's outcome with
 * how many are done, then the devices that failed.
 */
public interface IMeshOperateGroupListener {

    void operateSuccess(DeviceBean bean, int index);

    void operateFail(DeviceBean bean, int index);

    void operateFinish(ArrayList<MeshGroupFailBean> failList);
}
