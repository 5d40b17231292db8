/*
 * Builds display beans for the gateway picker by filtering the current home's cached device list
 * against the server's list of allowed ids. A device appears only if it is both in that home's
 * cache and in the id list. The result keeps cache order, and each bean is tagged with the home
 * name and starts unselected.
 */
package com.tuya.smart.migration.model;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.migration.bean.GatewayBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseGatewayModel extends BaseModel {

  public ChooseGatewayModel(Context context) {
    super(context);
  }

  /**
   * Copies id, icon and name from the device and sets selection to false, so the picker opens with
   * nothing chosen.
   */
  private GatewayBean deviceToGateway(DeviceBean deviceBean,String homeName) {
    GatewayBean bean = new GatewayBean();
    bean.setDeviceCode(deviceBean.getDevId());
    bean.setUrl(deviceBean.getIconUrl());
    bean.setDeviceName(deviceBean.getName());
    bean.setFamilyName(homeName);
    bean.setSelected(false);
    return bean;
  }

  /**
   * Builds gateway beans for the home's devices whose ids are in enableIds.
   */
  public List<GatewayBean> getGatewayList(long gid, List<String> enableIds,String homeName) {
    List<GatewayBean> deviceBeanList = new ArrayList<>();
    // A null or empty id list returns an empty list without reading the cache.
    if (enableIds != null && enableIds.size() > 0) {
      List<DeviceBean> availableList = BusinessInjectManager.getInstance().getRelationCacheByGid()
          .getDeviceListByGid(gid);
      if (availableList != null && availableList.size() > 0) {
        //apply the enableIds to filter the availableList
        for (DeviceBean deviceBean : availableList) {
          // Allowed ids with no matching device in the cache produce no bean.
          if (enableIds.contains(deviceBean.getDevId())) {
            deviceBeanList.add(deviceToGateway(deviceBean,homeName));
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
