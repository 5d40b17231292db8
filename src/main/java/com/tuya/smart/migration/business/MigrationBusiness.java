/*
 * Wraps three asynchronous server calls used by the sub-device migration screen: fetching a common
 * configuration object without a session, listing the gateways a source gateway may move to, and
 * starting the transfer. Each call builds ApiParams from an API name and version, then adds post
 * data and the home id where needed. A Business helper parses the response and delivers a typed
 * result to the caller's listener.
 */
package com.tuya.smart.migration.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.Map;

public class MigrationBusiness extends Business {

  private static final String enableListApi = "tuya.m.transfer.gw.enable.list";
  private static final String migrationApi = "tuya.m.transfer.gw";
  private static final String GET_SERVICE_AGREEMENT = "tuya.m.app.build.common.get";

  public void getServiceAgreement(ResultListener<JSONObject> listener) {
    ApiParams apiParams = new ApiParams(GET_SERVICE_AGREEMENT, "2.0");
    apiParams.setSessionRequire(false);
    asyncRequest(apiParams, JSONObject.class, listener);
  }

  /**
   * 获取被迁移设备可以迁移到的设备列表
   */
  public void getTransferGatewayEnableList(String dev_id,long gid, ResultListener<ArrayList<String>> listener) {
    ApiParams apiParams = new ApiParams(enableListApi, "1.0");
    apiParams.setSessionRequire(true);
    apiParams.putPostData("gwId",dev_id);
    apiParams.setGid(gid);
    // The response is parsed as a list of gateway id strings.
    asyncArrayList(apiParams,String.class,listener);
  }

  /**
   * 开始迁移子设备
   */
  public void startMigrationGateway(String sourceId, String targetId,long gid, ResultListener<Map<String, Object>> listener) {
    ApiParams apiParams = new ApiParams(migrationApi, "1.0");
    apiParams.setSessionRequire(true);
    apiParams.putPostData("sourcesGwId",sourceId);
    apiParams.putPostData("snOrGwId",targetId);
    apiParams.setGid(gid);
    // The response is parsed into a map, from which SubDeviceMigrationPresenter reads sourceGwId
    // and targetGwId.
    asyncHashMap(apiParams,Object.class,listener);
  }
}
