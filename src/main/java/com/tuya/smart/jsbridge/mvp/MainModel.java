/*
 * Fetches the web-view token and the host whitelist through BrowserBusiness and posts each outcome
 * to the handler given at construction, tagged with the WHAT_MSG codes below. A token success is
 * turned into a map of request headers. A whitelist success is stored in WhiteListDataManageUtils
 * and echoes back the caller's isLoadUrl flag. The presenter decides what to load from these
 * messages.
 */
package com.tuya.smart.jsbridge.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MainModel extends BaseModel {

    /**
     * These values become msg.what on the Messages posted to the handler passed to the
     * constructor.
     */
    public static final int WHAT_MSG_TO_LOAD_WHITELIST_SUCCESS = 1;
    public static final int WHAT_MSG_TO_LOAD_WHITELIST_FIALED = 2;
    public static final int WHAT_MSG_GET_TOKEN_SUCCESS = 3;
    public static final int WHAT_MSG_GET_TOKEN_FIALED = 4;

    private BrowserBusiness browserBusiness = new BrowserBusiness();

    public MainModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {
        // Releases the business object's pending work when the model is destroyed.
        if (null != browserBusiness)
            browserBusiness.onDestroy();
    }

    /**
     * On success, posts WHAT_MSG_GET_TOKEN_SUCCESS with the header map as the Result payload. On
     * failure, shows a toast and posts code 4, the same value as WHAT_MSG_GET_TOKEN_FIALED.
     */
    public void requestToken() {
        browserBusiness.getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMessage) {
                ToastUtil.shortToast(mContext, errorMessage);
                resultError(4, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String errorMessage) {
                // A success with no body returns without posting any message, so a listener
                // waiting for the token gets neither success nor failure.
                if (jsonObject == null) {
                    return;
                }
                String token = jsonObject.getString("token");
                Map<String, String> headers = new HashMap<>();
                // Both codes come from the logged-in user, so this path needs a user with a domain
                // to be present.
                String areaCode = TuyaHomeSdk.getUserInstance().getUser().getDomain().getRegionCode();
                String countryCode = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
                headers.put("Accept-Language", TyCommonUtil.getLang(mContext));
                headers.put("tuya-area-code", areaCode);
                headers.put("tuya-country-code", countryCode);
                // Both Accept-Language and tuya-lang carry the same language string.
                headers.put("tuya-lang", TyCommonUtil.getLang(mContext));
                headers.put("tuya-token", token);
                resultSuccess(WHAT_MSG_GET_TOKEN_SUCCESS, headers);
            }
        });
    }

    /**
     * isLoadUrl is not used here; it is passed through as the success payload so the receiver
     * knows whether to load the page once the list arrives.
     */
    public void requestWhiteList(final boolean isLoadUrl) {
        browserBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, WhiteListData whiteListData, String errorMessage) {
                resultError(WHAT_MSG_TO_LOAD_WHITELIST_FIALED, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, WhiteListData whiteListData, String errorMessage) {
                // The list is stored before the success message is posted, so a receiver of that
                // message can already read it.
                WhiteListDataManageUtils.updateWhiteListData(whiteListData);
                resultSuccess(WHAT_MSG_TO_LOAD_WHITELIST_SUCCESS, isLoadUrl);
            }
        });
    }

    /**
     * Changes nothing; returns whether a whitelist is already held in WhiteListDataManageUtils.
     */
    public boolean updateWhiteList() {
        return WhiteListDataManageUtils.getCurrentWhiteListData() != null;
    }

}
