/*
 * Filters the current home's cached devices down to those whose ids the server reported as allowed
 * transfer targets. It returns the DeviceBean objects themselves rather than display copies.
 */
package com.tuya.smart.migration.model;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class MigrationModel extends BaseModel {

  public MigrationModel(Context context) {
    super(context);
  }

  /**
   * Returns the home's devices whose ids are in enableIds.
   */
  public List<DeviceBean> getGatewayList(long gid, List<String> enableIds) {
    List<DeviceBean> deviceBeanList = new ArrayList<>();
    // A null or empty id list, or a null or empty cache for the home, yields an empty list, never
    // null.
    if (enableIds != null && enableIds.size() > 0) {
      List<DeviceBean> availableList = BusinessInjectManager.getInstance().getRelationCacheByGid()
          .getDeviceListByGid(gid);
      if (availableList != null && availableList.size() > 0) {
        //apply the enableIds to filter the availableList
        for (DeviceBean deviceBean : availableList) {
          if (enableIds.contains(deviceBean.getDevId())) {
            // The result follows cache order, not the order of enableIds.
            deviceBeanList.add(deviceBean);
          }
        }
      }
    }
    return deviceBeanList;
  }

  @Override
  public void onDestroy() {
    mContext = null;
  }
}
