/*
 * Builds the two cloud requests for remote-control groups: one lists devices that can be bound to
 * a group, the other saves or deletes the bindings. Both take a type (zigbee or mesh), attach the
 * group id as the request's gid and need a logged-in session. Results go back through the
 * listener: a list of device beans for the query and a Boolean for the save.
 */
package com.tuya.smart.group.usecase.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeControllerGroupBusiness extends Business {

    /**
     * Values sent as the "action" field of saveDevicesToGroup.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_DELETE = 1;

    /**
     * Values sent as the "type" field of both requests, choosing whether devId refers to a gateway
     * or a mesh.
     */
    public static final int TYPE_ZIGBEE = 0;
    public static final int TYPE_MESH = 1;

    /**
     * Sends the gateway device id and the mesh id together, so callers can fill whichever one
     * matches the type.
     */
    public void queryDevicesToAddGroup(int type, long groupId, String gatewayDevId, String meshId, String categoryCode, List<String> categorys, List<String> pcc, final ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.remote.control.bind.dev.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(groupId);
        apiParams.putPostData("devId", gatewayDevId);
        apiParams.putPostData("meshId", meshId);
        apiParams.putPostData("type", type);
        // The three filters are packed into one JSON object and sent as a single string field
        // named "condition", not as separate post fields.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categoryCode",categoryCode);
        jsonObject.put("categories",categorys);
        jsonObject.put("pcc",pcc);
        apiParams.putPostData("condition", jsonObject.toJSONString());
        // asyncArrayList parses the response as an array, turning each element into a
        // GroupDeviceRespBean before the listener receives the ArrayList.
        asyncArrayList(apiParams, GroupDeviceRespBean.class, listener);
    }

    /**
     * @param devId         网关dev_id
     * @param devIds        待添加的devID列表
     * @param categoryCode  category
     * @param action        动作，“0：保存”   “1：删除”
     * @param isUpdataForce 是否删除分组内原来的数据 true:是 false:否
     */
    public void saveDevicesToGroup(int type, long groupId, String devId, List<String> devIds, String categoryCode, int action, boolean isUpdataForce, final ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.remote.control.bind.save.relation", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("type", type);   // 分组的类型
        apiParams.putPostData("devId", devId);  // 网关的设备Id 或者 MeshId
        apiParams.putPostData("devIds", devIds);
        apiParams.putPostData("categoryCode", categoryCode);
        apiParams.putPostData("action", action);  // 动作，“0：保存”   “1：删除”
        apiParams.putPostData("allUpdate", isUpdataForce);  // 是否删除分组内原来的数据 true:是 false:否

        // The group id travels as the request's gid rather than in the post body, the same as in
        // queryDevicesToAddGroup.
        apiParams.setGid(groupId);

        asyncRequest(apiParams, Boolean.class, listener);
    }

}
