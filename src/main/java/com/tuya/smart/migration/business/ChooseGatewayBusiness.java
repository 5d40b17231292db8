/*
 * Asks the server, in a call that requires a logged-in session, which gateways a given gateway may
 * transfer to, and passes the response to the listener as a JSON object.
 */
package com.tuya.smart.migration.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import org.json.JSONObject;

public class ChooseGatewayBusiness extends Business {

  private static final String enableListApi = "tuya.m.transfer.gw.enable.list";

  /**
   * 获取被迁移设备可以迁移到的设备列表
   */
  public void getTransferGatewayEnableList(String dev_id, ResultListener listener) {
    ApiParams apiParams = new ApiParams(enableListApi, "1.0");
    apiParams.setSessionRequire(true);
    // The source gateway id is posted under the gwId key.
    apiParams.putPostData("gwId",dev_id);
    asyncRequest(apiParams, JSONObject.class, listener);
  }
}
