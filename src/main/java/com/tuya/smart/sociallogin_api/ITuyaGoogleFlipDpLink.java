package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

/** Whether the account can be linked to Google Assistant by a deep link, and its links. */
public interface ITuyaGoogleFlipDpLink {
    void onSuccess(GoogleDpLinkBean googleFlipAuthCodeBean);

    void onFailure(String errorCode, String errorMsg);
}
