/*
 * IDevListener whose callbacks all do nothing. It can be passed wherever a device listener is
 * required but none of its events need handling.
 */
package com.tuya.smart.rnplugin.tyrctblemanager;

import com.tuya.smart.sdk.api.IDevListener;

public class TuyaEmptyDevListener implements IDevListener {
  /**
   * 返回设备 devId 被删除
   *
   * @param devId
   */
  @Override
  public void onRemoved(String devId) {

  }

  /**
   * 返回设备 devId 在线状态
   *
   * @param devId
   * @param online
   */
  @Override
  public void onStatusChanged(String devId, boolean online) {

  }

  /**
   * 返回设备 devId 的网络状态
   *
   * @param devId
   * @param status
   */
  @Override
  public void onNetworkStatusChanged(String devId, boolean status) {

  }

  /**
   * 返回设备 devId 有数据上报，返回所有的 dps
   *
   * @param devId
   * @param dpStr
   */
  @Override
  public void onDpUpdate(String devId, String dpStr) {

  }

  /**
   * 返回设备 devId 信息更新，包括 name、icon、detail 等
   *
   * @param devId
   */
  @Override
  public void onDevInfoUpdate(String devId) {

  }

}
