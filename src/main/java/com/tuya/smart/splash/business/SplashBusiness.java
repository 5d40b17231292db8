/*
 * Wraps four cloud API calls, each built as an ApiParams with an API name and version and sent
 * asynchronously, with the parsed result going to the caller's ResultListener. Only the ad-list
 * call can carry a session, and the other three always go out without one. The user plugin looked
 * up at construction decides that session choice, and onDestroy hands teardown to Business.
 */
package com.tuya.smart.splash.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.splash.bean.CmccSupportBean;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;

import java.util.ArrayList;

public class SplashBusiness extends Business {
    private static final String API_CONFIG_CODE = "tuya.m.user.mobile.sendcode.whitelist";
    private static final String API_LOGOON_OEM_HOTKEY_CHECK = "tuya.m.logon.oem.hotkey.check";
    private IBaseUser iTuyaUserPlugin;
    private static final String API_AD_LIST = "tuya.m.app.ad.list";
    private static final String API_EXPERIENCE_GET = "tuya.m.app.experience.get";

    public SplashBusiness() {
        // Can be null if no IBaseUser service is registered, and getAdSplashs checks for that
        // before asking about login.
        iTuyaUserPlugin = PluginManager.service(IBaseUser.class);
    }

    public void checkCmccLoginSupport(ResultListener<CmccSupportBean> listener) {
        ApiParams apiParams = new ApiParams(API_LOGOON_OEM_HOTKEY_CHECK, "1.0");
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, CmccSupportBean.class, listener);
    }

    public void getAdSplashs(int width, int height, ResultListener<ArrayList<SplashAdBean>> listener) {
        JSONObject object = new JSONObject();
        object.put("width", width);
        object.put("height", height);
        TuyaApiParams tuyaApiParams = new ApiParams(API_AD_LIST, "2.0");
        // A session is attached only for a logged-in user, so signed-out users can still request
        // the ad list.
        if (iTuyaUserPlugin != null && iTuyaUserPlugin.isLogin()) {
            tuyaApiParams.setSessionRequire(true);
        } else {
            tuyaApiParams.setSessionRequire(false);
        }
        // Width and height go as one JSON string under inputJson, so 1080 and 1920 become a string
        // holding width 1080 and height 1920.
        tuyaApiParams.putPostData("inputJson", object.toJSONString());
        // asyncArrayList parses the response as a list of SplashAdBean rather than as a single
        // object.
        asyncArrayList(tuyaApiParams, SplashAdBean.class, listener);
    }

    public void queryIsExperience(ResultListener<ExperienceBean> resultListener) {
        L.d("Business", "queryCountryList: query is experience");
        TuyaApiParams tuyaApiParams = new ApiParams(API_EXPERIENCE_GET, "1.0");
        tuyaApiParams.setSessionRequire(false);
        asyncRequest(tuyaApiParams, ExperienceBean.class, resultListener);

    }

    public void getConfigCode(ResultListener<String> resultListener) {
        TuyaApiParams tuyaApiParams = new ApiParams(API_CONFIG_CODE, "1.0");
        tuyaApiParams.setSessionRequire(false);
        asyncRequest(tuyaApiParams, String.class, resultListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
