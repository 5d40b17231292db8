/*
 * Fetches notification subscription info and checks how many phone or email changes the current
 * user has made within a day. getNotifyServer reports through resultSuccess with code 10 or
 * resultError with code 11. The counter lives in preferences as a two-level lookup: the key uid
 * plus "mobile" or "email" holds a timestamp, and that timestamp's decimal string is the key of
 * the count. This class only reads and expires those entries.
 */
package com.tuya.smart.login.base.model;

import static com.tuya.smart.login.base.global.Constants.SP_CHANGE_EMAIL_NUMBER;
import static com.tuya.smart.login.base.global.Constants.SP_CHANGE_PHONE_NUMBER;

import android.content.Context;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.bean.NotifyInfoBean;
import com.tuya.smart.login.base.business.LoginBusiness;

public class ChangePhoneEmailNumberModel extends BaseModel {
    /**
     * Changes are allowed while the stored count is below 5, so counts 0 to 4 pass and 5 or more
     * are refused.
     */
    private final int MAX_NUMBER = 5;

    public ChangePhoneEmailNumberModel(Context context) {
        super(context);
        mLoginBusiness = new LoginBusiness();
    }

    private LoginBusiness mLoginBusiness;

    public ChangePhoneEmailNumberModel(Context context, SafeHandler handler) {
        super(context, handler);
        mLoginBusiness = new LoginBusiness();
    }

    /**
     * Posts the NotifyInfoBean with code 10 on success, or the error code and message with code 11
     * on failure.
     */
    public void getNotifyServer() {
        mLoginBusiness.getNotificationSubscribeInfo(new Business.ResultListener<NotifyInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, NotifyInfoBean notifyInfoBean, String apiName) {
                resultError(11, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, NotifyInfoBean notifyInfoBean, String apiName) {
                resultSuccess(10, notifyInfoBean);
            }
        });
    }

    public User getUserInfo() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    private int getChangeNumber(boolean isMobile) {
        long time = System.currentTimeMillis();
        String mType = SP_CHANGE_EMAIL_NUMBER;
        if (isMobile) {
            mType = SP_CHANGE_PHONE_NUMBER;
        }
        User user = getUserInfo();
        if (user != null) {
            String key = user.getUid().concat(mType);
            long lastTime = PreferencesUtil.getLong(key, 0L);
            // No timestamp stored means no changes recorded, so the count is 0.
            if (lastTime == 0) return 0;
            String keySec = String.valueOf(lastTime);
            // The window is 86,400,000 ms. For example, with lastTime = 1,000 the stored count is
            // returned while the current time is at most 86,401,000.
            if (lastTime + 24 * 60 * 60 * 1000L >= time) {
                return PreferencesUtil.getInt(keySec, 0);
            } else {
                // Once the window has passed, both the timestamp and the count entries are
                // removed, so later reads start again from 0.
                PreferencesUtil.remove(key);
                PreferencesUtil.remove(keySec);
                return 0;
            }
        }
        // With no current user the count is 0, so isNotMaxCount returns true.
        return 0;
    }

    public boolean isNotMaxCount(boolean isMobile) {
        return getChangeNumber(isMobile) < MAX_NUMBER;
    }

    @Override
    public void onDestroy() {
        if (mLoginBusiness != null) {
            mLoginBusiness.onDestroy();
        }
    }
}
