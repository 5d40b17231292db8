/*
 * Adds further settings-page requests on top of the offline-alert and device-update calls. These
 * cover share permission, gateway migration status, signal limits, device and mesh sub-device
 * details, recommended goods, third-party control entries, and icon reset or group icon update.
 * Every method builds ApiParams with an API name and version, requires a session, adds post fields
 * and hands the request to an inherited async helper chosen by the shape of the reply: a single
 * object, a list or a map. No state is kept, and each reply goes only to the listener passed with
 * that call.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean;
import com.tuya.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.tuya.smart.panel.usecase.panelmore.bean.ThirdControlInnerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PanelMoreBusiness extends BasePanelMoreBusiness {
    public static final String TAG = "PanelMoreBusiness";

    /**
     * 判断产品是否支持分享
     *
     * @param devId    设备id
     * @param listener
     */
    public void checkDeviceSupportShare(String devId, Business.ResultListener<Integer> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.share.resources.permit", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("resId", devId);
        // The device id is sent as resId with resType 1, and the reply is read as a single
        // Integer.
        apiParams.putPostData("resType", 1);
        asyncRequest(apiParams, Integer.class, listener);
    }

    /**
     * 查询迁移设备状态
     *
     * @param devId
     * @param listener
     */
    public void getMigrationDeviceState(String devId, Business.ResultListener<Map<String, Object>> listener) {

        TuyaApiParams apiParams = new ApiParams("tuya.m.transfer.gw.status", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", devId);
        // asyncHashMap with Object.class hands the reply over as a Map<String, Object>, so callers
        // must cast each value themselves.
        asyncHashMap(apiParams, Object.class, listener);
    }

    /**
     * 获取设备信号极限值
     *
     * @param type
     * @param devId    设备id
     * @param listener
     */
    public void getRssiExtremity(int type, String devId, Business.ResultListener<RssiExtremityBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.rssi.info.query", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("type", type);
        // type is posted unchanged next to devId, and the reply is parsed into RssiExtremityBean.
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, RssiExtremityBean.class, listener);
    }

    /**
     * 获取设备信息，主要用来判断设备图标是否是默认图标
     *
     * @param devId
     * @param listener
     */
    public void isDefaultIcon(String devId, Business.ResultListener<JSONObject> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // The reply is kept as a raw fastjson JSONObject instead of a bean, so callers read the
        // fields they need themselves.
        asyncRequest(apiParams, JSONObject.class, listener);

    }

    /**
     * 获取单设备信息
     *
     * @param devId
     * @param listener
     */
    public void queryDevInfo(String devId, Business.ResultListener<DevInfoBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.get", "4.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // This uses version 4.0 of the device API. queryMeshSubDevInfo parses into the same
        // DevInfoBean, so a single consumer can handle both replies.
        asyncRequest(apiParams, DevInfoBean.class, listener);
    }

    /**
     * Mesh子设备信息查询
     *
     * @param meshId
     * @param nodeId
     */
    public void queryMeshSubDevInfo(String meshId, String nodeId, Business.ResultListener<DevInfoBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.sub.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("meshId", meshId);
        // The mesh node id is sent under the devId key, together with meshId.
        apiParams.putPostData("devId", nodeId);
        asyncRequest(apiParams, DevInfoBean.class, listener);


    }

    /**
     * 查询是否有推荐商品
     *
     * @param listener
     */
    public void querySupportRecommendGoods(String site, String pid, Business.ResultListener<RecommendGoodsBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.mall.public.app.site.access", "1.0");
        apiParams.setSessionRequire(true);
        HashMap<String, Object> postDataMap = new HashMap<>();
        postDataMap.put("site", site);
        postDataMap.put("pid", pid);
        postDataMap.put("type", 1);
        // The three values are not posted as separate fields. fastjson serializes the map into one
        // JSON string under input, so site "x", pid "p" and type 1 become a single input value,
        // with key order following the map.
        apiParams.putPostData("input", JSON.toJSONString(postDataMap));
        asyncRequest(apiParams, RecommendGoodsBean.class, listener);

    }

    /**
     * 查询第三方控制信息列表
     *
     * @param listener
     */
    public void queryThirdControlList(Business.ResultListener<ArrayList<ThirdControlInnerBean>> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.app.third.party.info", "2.0");
        apiParams.setSessionRequire(true);
        // No post fields are sent, and asyncArrayList delivers the entries as a list of
        // ThirdControlInnerBean.
        asyncArrayList(apiParams, ThirdControlInnerBean.class, listener);
    }

    /**
     * 恢复默认图标
     *
     * @param devId
     * @param listener
     */
    public void resetDefaultIcon(String devId, final Business.ResultListener<JSONObject> listener) {

        TuyaApiParams apiParams = new ApiParams("tuya.m.device.icon.reset", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // As in isDefaultIcon, the reply is passed on as a raw JSONObject.
        asyncRequest(apiParams, JSONObject.class, listener);

    }

    /**
     * 更新群组图标
     */
    public void uploadGroupImg(long groupId, String icon, Business.ResultListener<String> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.group.icon.update", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        // icon is posted exactly as given; GroupInfoRepositoryImpl passes the uploaded file's
        // cloud key with its first character removed.
        apiParams.putPostData("icon", icon);
        asyncRequest(apiParams, String.class, callback);
    }
}
