/*
 * Holds process-wide mall state in the single enum constant: whether the mall entrance is shown,
 * plus the mall home and user-center URLs. init, only in the main process, restores the saved
 * entrance flag, empties the URLs and starts three asynchronous requests whose success callbacks
 * overwrite those fields. Each request method also forwards its result or error to an optional
 * caller callback. clear resets the fields in memory but leaves the stored preference as it is.
 */
package com.tuya.smart.tuyamall;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.tuyamall.api.IGetMallUrlCallback;
import com.tuya.smart.tuyamall.api.IRequestMallEntranceCallback;

enum MallHelper {
    instance;
    private static final String SHOW_MALL_ENTRANCE_KEY = "show_mall_entrance";
    @SuppressLint("TuyaBusinessDestroy")
    MallBusiness mallBusiness;
    /**
     * Read directly by callers. It is false until a stored preference or a successful entrance
     * request sets it.
     */
    boolean isSupportMall = false;
    String mallHomeUrl = "";
    String mallUserCenterUrl = "";

    void clear() {
        isSupportMall = false;
        mallHomeUrl = "";
        mallUserCenterUrl = "";
    }

    MallHelper() {
        mallBusiness = new MallBusiness();
    }

    void init(Context context) {
        if (!LauncherApplicationAgent.getInstance().isMainProcess()) {
            return;
        }
        // Starts from the last stored answer, so the entrance state is known before the network
        // replies; if nothing was ever saved, it defaults to false.
        isSupportMall = PreferencesUtil.getBoolean(SHOW_MALL_ENTRANCE_KEY, false);
        mallHomeUrl = "";
        mallUserCenterUrl = "";
        // Null callbacks mean failures here are silent; a URL stays empty until its lookup
        // succeeds.
        requestShowEntrance(null);
        requestHome(null);
        requestUserCenter(null);
    }

    void requestHome(@Nullable final IGetMallUrlCallback callback) {
        // Resolves the URL under biz code "smart_mall" and key "home". On error, mallHomeUrl keeps
        // whatever value it had before.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("smart_mall", "home", new IQurryDomainCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess(String url) {
                mallHomeUrl = url;
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }
        });
    }

    void requestShowEntrance(@Nullable final IRequestMallEntranceCallback callback) {
        // With no logged-in user there is no phone code to send. The method returns without ever
        // calling the callback, so callers must not wait on it.
        if (!TuyaHomeSdk.getUserInstance().isLogin() || TuyaHomeSdk.getUserInstance().getUser() == null) {
            return;
        }
        // The user's phone code is sent as the site value.
        String country = TuyaHomeSdk.getUserInstance().getUser().getPhoneCode();
        mallBusiness.showEntrance(country, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                // Unboxing requires a non-null Boolean in the response. Persisting the value lets
                // the next init start from it.
                isSupportMall = aBoolean;
                PreferencesUtil.set(SHOW_MALL_ENTRANCE_KEY, aBoolean.booleanValue());
                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }
        });
    }

    void requestUserCenter(@Nullable final IGetMallUrlCallback callback) {
        // Same lookup as requestHome but with key "personalCenter", and on success it writes
        // mallUserCenterUrl instead.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("smart_mall", "personalCenter", new IQurryDomainCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess(String url) {
                mallUserCenterUrl = url;
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }
        });
    }
}
