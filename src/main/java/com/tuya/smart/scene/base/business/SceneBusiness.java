/*
 * Wraps the scene-related server APIs. Each method builds ApiParams from an API name and version,
 * marks the call as needing a session, adds a home id or post data where needed, and issues an
 * asynchronous request whose parsed result goes to the given ResultListener. asyncArrayList is
 * used for list responses, typed asyncRequest for single beans, and untyped asyncRequest for the
 * two shopping URL calls, which hand back a JSONObject.
 */
package com.tuya.smart.scene.base.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.BannerLeadListWrapper;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SceneBusiness extends Business {
    /**
     * Server API names; each is paired with a version string in its method, "1.0" everywhere
     * except the third-party info call.
     */
    private static final String API_FACE_DEV_LIST = "tuya.m.linkage.face.dev.list";
    private static final String API_PRODUCTID_GET_PRODUCTURL = "tuya.seller.commodity.url.get";
    private static final String API_MOBILE_VOICE_TIMES_COUNT = "tuya.m.mobile.voice.times.count";
    private static final String API_SMS_CONFIG_USER_QUERY = "tuya.m.notification.subscribe.linkage.usage";
    private static final String API_SMS_TIMES_COUNT = "tuya.m.notification.subscribe.info";
    private static final String API_VOICE_CONFIG_USER_QUERY = "tuya.m.linkage.voice.config.user.query";
    private static final String API_FACE_PERSON_GROUP_LIST = "tuya.m.ai.face.person.group.get";
    private static final String API_SCENE_NUM_LIMIT = "tuya.m.linkage.rule.query.count";
    private static final String API_SCENE_QUERY_COLLECTION = "tuya.m.linkage.recom.query.collection";
    private static final String API_SCENE_GET_GUIDE_TIP = "tuya.m.common.lead.tip";
    private static final String API_THIRD_PARTY_INFO = "tuya.m.app.third.party.info";
    private static final String API_SCENE_SHOPPING_URL = "tuya.mall.public.app.site.access";


    public void getThirdPartyInfo(ResultListener<ArrayList<SceneThirdInfoBean>> listener) {
        // Only this API is called at version "4.0"; its response is parsed as a list of
        // SceneThirdInfoBean.
        TuyaApiParams apiParams = new ApiParams(API_THIRD_PARTY_INFO, "4.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, SceneThirdInfoBean.class, listener);
    }

    public void getCollectionSceneList(ResultListener<ArrayList<SceneBean>> listener) {
        TuyaApiParams apiParams = new ApiParams(API_SCENE_QUERY_COLLECTION, "1.0");
        apiParams.setSessionRequire(true);
        // The current home id is set as the request gid, as in the two shopping URL calls.
        apiParams.setGid(SceneUtil.getHomeId());
        asyncArrayList(apiParams, SceneBean.class, listener);
    }

    public void getSceneGuideBanner(ResultListener<BannerLeadListWrapper> listener) {
        TuyaApiParams apiParams = new ApiParams(API_SCENE_GET_GUIDE_TIP, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("type", 2);
        asyncRequest(apiParams, BannerLeadListWrapper.class, listener);
    }

    /**
     * Unlike the other home-scoped calls, the gid is supplied by the caller rather than read from
     * SceneUtil.getHomeId().
     */
    public void getSceneNumLimit(ResultListener<SceneNumLimitBean> listener, long gid) {
        TuyaApiParams apiParams = new ApiParams(API_SCENE_NUM_LIMIT, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        asyncRequest(apiParams, SceneNumLimitBean.class, listener);
    }

    public void getFacePersonGroupList(ResultListener<ArrayList<FacePersonGroupBean>> listener) {
        TuyaApiParams apiParams = new ApiParams(API_FACE_PERSON_GROUP_LIST, "1.0");
        apiParams.setSessionRequire(true);
        // Here the home id goes into the post body under "gid" rather than through setGid, the
        // same as in getFaceDevList.
        apiParams.putPostData("gid", SceneUtil.getHomeId());
        asyncArrayList(apiParams, FacePersonGroupBean.class, listener);
    }

    public void voiceUserQuery(String ruleId, ResultListener<VoiceUserBean> listener) {
        TuyaApiParams apiParams = new ApiParams(API_VOICE_CONFIG_USER_QUERY, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ruleId", ruleId);
        asyncRequest(apiParams, VoiceUserBean.class, listener);
    }

    /**
     * notificationType selects which subscription is counted; the reply is parsed into the same
     * MobileTimesCountBean that getMobileTimesCount uses.
     */
    public void getSmsTimesCount(String notificationType, ResultListener<MobileTimesCountBean> listener) {
        TuyaApiParams apiParams = new ApiParams(API_SMS_TIMES_COUNT, "1.0");
        apiParams.putPostData("notificationType", notificationType);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    /**
     * Queries usage for one rule and one notification type; both values are sent as post data, and
     * the reply is parsed into a UserBean.
     */
    public void notificationTypeUserQuery(String ruleId, String notificationType, ResultListener<UserBean> listener) {
        TuyaApiParams apiParams = new ApiParams(API_SMS_CONFIG_USER_QUERY, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("notificationType", notificationType);
        apiParams.putPostData("ruleId", ruleId);
        asyncRequest(apiParams, UserBean.class, listener);
    }

    public void getFaceDevList(ResultListener<ArrayList<String>> listener) {
        TuyaApiParams apiParams = new ApiParams(API_FACE_DEV_LIST, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gid", SceneUtil.getHomeId());
        // The reply is parsed as a plain list of strings, not beans.
        asyncArrayList(apiParams, String.class, listener);
    }

    public void getMobileTimesCount(ResultListener<MobileTimesCountBean> listener) {
        TuyaApiParams apiParams = new ApiParams(API_MOBILE_VOICE_TIMES_COUNT, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    /**
     * pid and site are nested in a map posted under "input"; the reply reaches the listener as a
     * raw JSONObject.
     */
    public void getGetProducturl(String pid, String site, ResultListener<JSONObject> listener) {
        TuyaApiParams apiParams = new ApiParams(API_PRODUCTID_GET_PRODUCTURL, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(SceneUtil.getHomeId());
        Map<String, String> commodityIdMap = new HashMap();
        commodityIdMap.put("pid", pid);
        commodityIdMap.put("site", site);
        apiParams.putPostData("input", commodityIdMap);
        asyncRequest(apiParams, listener);

    }

    /**
     * Like getGetProducturl, but the "input" map also carries the pids array as given under
     * "pidList" and a fixed "type" of 2.
     */
    public void getRecommendShoppingUrl(String site, String pid, String[] pids, ResultListener<JSONObject> listener) {
        TuyaApiParams apiParams = new ApiParams(API_SCENE_SHOPPING_URL, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(SceneUtil.getHomeId());
        Map<String, Object> commodityIdMap = new HashMap();
        commodityIdMap.put("pid", pid);
        commodityIdMap.put("site", site);
        commodityIdMap.put("type", 2);
        commodityIdMap.put("pidList", pids);
        apiParams.putPostData("input", commodityIdMap);
        asyncRequest(apiParams, listener);
    }
}
