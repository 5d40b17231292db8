/*
 * Client for the face recognition cloud API. Each method builds an ApiParams with a fixed API name
 * and version, adds its post fields, and hands the request and the caller's listener to one of the
 * inherited Business async helpers. asyncRequest gives a JSONObject or a bean, asyncRequestBoolean
 * a success flag, and asyncArrayList a typed list. The class holds no state besides constants, so
 * the methods are independent and can be called in any order. Most calls are keyed by gid; the two
 * service status calls are keyed by device or by client and instance.
 */
package com.tuya.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;

public class AIBusiness extends Business {

    public final static String TAG = "AIBusiness";

    /*
     * 识别记录
     */
    private static final String AI_QUERY_RECORD_BY_TIME = "tuya.m.ai.face.record.by.timerange.query";
    /**
     * The record query endpoints are requested at version "2.0", while the record delete endpoint
     * is requested at "1.0".
     */
    private static final String AI_QUERY_RECORD_BY_ID = "tuya.m.ai.face.record.by.id.query";
    private static final String AI_DELETE_RECORD_BY_ID = "tuya.m.ai.face.record.by.id.delete";

    /*
       * 陌生人
       */
    private static final String AI_UNCONFIRM_GET_API = "tuya.m.ai.face.unconfirm.get";
    /**
     * Each API name is paired in its method with a fixed version string. Changing one without the
     * other would call a different server contract.
     */
    private static final String AI_UNCONFIRM_COUNT_API = "tuya.m.ai.face.unconfirm.count";
    private static final String AI_AQUAINTANCE_GET_API = "tuya.m.ai.face.aquaintance.get";
    private static final String AI_UNAQUAINTANCE_GET_API = "tuya.m.ai.face.unaquaintance.get";
    private static final String AI_AQUAINTANCE_RENAME_API = "tuya.m.ai.face.aquaintance.rename";
    private static final String AI_CONFIRM_API = "tuya.m.ai.face.confirm";
    private static final String AI_AQUAINTANCE_MERGE_API = "tuya.m.ai.face.aquaintance.merge";
    private static final String AI_AQUAINTANCE_DELETE_API = "tuya.m.ai.face.aquaintance.delete";

    /**
     * There are two service status endpoints, with different request fields, and both are parsed
     * into FaceServiceStatueBean.
     */
    private static final String AI_VALUE_ADDED_SERVICE_STATE = "tuya.m.ipc.serve.status.get";
    private static final String AI_VALUE_OLD_ADDED_SERVICE_STATE = "tuya.customer.serve.type.instance.served.get";

    /**
     * 以 gid 为子域拉取这段时间 gid 下的所有记录
     *
     * @param gid
     * @param timeGT
     * @param timeLT
     * @param offset
     * @param limit
     * @param listener
     */
    public void getRecordByTimeRange(long gid, long timeGT, long timeLT, int offset, int limit,
                                     ResultListener<JSONObject> listener) {
        // Every field, including the time bounds and paging values, goes into the POST body. The
        // result comes back as raw JSON for the caller to parse.
        L.d(TAG, "--gid--" + gid);
        TuyaApiParams params = new ApiParams(AI_QUERY_RECORD_BY_TIME, "2.0");
        params.putPostData("gid", gid);
        params.putPostData("timeGT", timeGT);
        params.putPostData("timeLT", timeLT);
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        asyncRequest(params, listener);
    }

    /**
     * 根据 faceId 获取这个人所有的纪录的展示内容
     *
     * @param gid
     * @param faceId
     * @param offset
     * @param limit
     * @param listener
     */
    public void getRecordByFaceID(long gid, String faceId, int offset, int limit,
                                  ResultListener<JSONObject> listener) {
        // Pages through one face's records within gid by offset and limit, and returns raw JSON.
        L.d(TAG, "--gid--" + gid);
        TuyaApiParams params = new ApiParams(AI_QUERY_RECORD_BY_ID, "2.0");
        params.putPostData("gid", gid);
        params.putPostData("faceId", faceId);
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        asyncRequest(params, listener);
    }

    /**
     * 根据 recordIds 删除一类记录
     *
     * @param gid
     * @param recordIds
     * @param listener
     */
    public void deleteRecordByFaceID(long gid, String recordIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        // recordIds is sent as a single string exactly as the caller formats it. The listener
        // receives only a success flag.
        TuyaApiParams params = new ApiParams(AI_DELETE_RECORD_BY_ID, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("recordIds", recordIds);
        asyncRequestBoolean(params, listener);
    }

    /**
     * 拉取 gid 下没确认的数据
     *
     * @param gid
     * @param listener
     */
    public void getUnConfirmFace(long gid, ResultListener<ArrayList<FacePhoto>> listener) {
        L.d(TAG, "--devId--" + gid);
        TuyaApiParams params = new ApiParams(AI_UNCONFIRM_GET_API, "2.0");
        params.putPostData("gid", gid);
        // The list response is parsed into FacePhoto objects before the listener is called.
        asyncArrayList(params, FacePhoto.class, listener);
    }

    /**
     * 陌生人确认
     *
     * @param gid
     * @param faceId
     * @param confirmType
     * @param name
     * @param aquaintanceId
     * @param listener
     */
    public void confirmFace(long gid, String faceId, int confirmType, String name, String aquaintanceId, ResultListener<Boolean> listener) {
        L.d(TAG, "--devId--" + gid);
        // The posted field name is "acquaintanceId", which differs from the parameter's spelling.
        // The server sees that key.
        TuyaApiParams params = new ApiParams(AI_CONFIRM_API, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("faceId", faceId);
        params.putPostData("confirmType", confirmType);
        params.putPostData("name", name);
        params.putPostData("acquaintanceId", aquaintanceId);
        asyncRequestBoolean(params, listener);
    }

    /**
     * 拉取 gid 下未确认人脸的数量
     *
     * @param gid
     * @param listener
     */
    public void getUnConfirmFaceCount(long gid, ResultListener<JSONObject> listener) {
        L.d(TAG, "--gid--" + gid);
        // The count arrives inside a raw JSONObject, which the caller reads.
        TuyaApiParams params = new ApiParams(AI_UNCONFIRM_COUNT_API, "1.0");
        params.putPostData("gid", gid);
        asyncRequest(params, listener);
    }

    /**
     * 拉取人脸列表，type 为 0 时拉取熟人，否则拉取陌生人
     *
     * @param type
     * @param gid
     * @param listener
     */
    public void getAquaintanceFace(int type, long gid, ResultListener<ArrayList<AquaintanceFaceBean>> listener) {
        L.d(TAG, "--gid--" + gid);

        TuyaApiParams params = null;
        // Only type 0 selects the acquaintance endpoint at version "2.0". Any other value, for
        // example 1 or -1, selects the unacquainted endpoint at version "1.0".
        if (type == 0) {
            params = new ApiParams(AI_AQUAINTANCE_GET_API, "2.0");
        } else {
            params = new ApiParams(AI_UNAQUAINTANCE_GET_API, "1.0");
        }
        // Both branches assign params, so it is never null at this point. Both endpoints are
        // parsed into the same AquaintanceFaceBean list.
        params.putPostData("gid", gid);
        asyncArrayList(params, AquaintanceFaceBean.class, listener);
    }

    /**
     * 修改人名
     *
     * @param gid
     * @param name
     * @param faceId
     * @param listener
     */
    public void renameAquaintanceFace(long gid, String name, String faceId, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        // Sends the new name with faceId under gid, and reports only success or failure.
        TuyaApiParams params = new ApiParams(AI_AQUAINTANCE_RENAME_API, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("name", name);
        params.putPostData("faceId", faceId);
        asyncRequestBoolean(params, listener);
    }

    /**
     * 合并人脸
     *
     * @param gid
     * @param faceIds
     * @param listener
     */
    public void megreAquaintanceFace(long gid, String faceIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        // faceIds is one string, passed through unchanged. The listener gets only a Boolean.
        TuyaApiParams params = new ApiParams(AI_AQUAINTANCE_MERGE_API, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("faceIds", faceIds);
        asyncRequestBoolean(params, listener);
    }

    /**
     * 删除人脸
     *
     * @param gid
     * @param faceIds
     * @param listener
     */
    public void deleteAquaintanceFace(long gid, String faceIds, ResultListener<Boolean> listener) {
        L.d(TAG, "--gid--" + gid);
        // Uses the same field layout as the merge call, but sends it to the delete endpoint.
        TuyaApiParams params = new ApiParams(AI_AQUAINTANCE_DELETE_API, "1.0");
        params.putPostData("gid", gid);
        params.putPostData("faceIds", faceIds);
        asyncRequestBoolean(params, listener);
    }


    /**
     * 获取 AI 增值服务的状态
     *
     * @param devId
     * @param listener
     */
    public void getAIServiceStatue(String devId, ResultListener<FaceServiceStatueBean> listener) {

        TuyaApiParams params = new ApiParams(AI_VALUE_ADDED_SERVICE_STATE, "1.0");
        params.putPostData("devId", devId);
        // The service type is fixed to "face", so this call only ever asks about face recognition.
        params.putPostData("type", "face");

        asyncRequest(params, FaceServiceStatueBean.class, listener);

    }

    /**
     * Older status lookup. The oem value is sent as clientId, instance as instanceId, and
     * serveType is fixed to "ai_vision".
     */
    public void getOldAIServiceStatue(String oem, String instance, ResultListener<FaceServiceStatueBean> listener) {

        TuyaApiParams params = new ApiParams(AI_VALUE_OLD_ADDED_SERVICE_STATE, "1.0");
        params.putPostData("clientId", oem);
        params.putPostData("instanceId", instance);
        params.putPostData("serveType", "ai_vision");
        asyncRequest(params, FaceServiceStatueBean.class, listener);
    }
}
