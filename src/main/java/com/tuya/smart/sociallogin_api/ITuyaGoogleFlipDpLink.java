package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

/** The answer whether the account can be linked to Google's assistant by a deep link, and where it leads. */
public interface ITuyaGoogleFlipDpLink {
    void onSuccess(GoogleDpLinkBean googleFlipAuthCodeBean);

    void onFailure(String errorCode, String errorMsg);
}
