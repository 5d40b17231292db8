package com.tuya.smart.privacy.setting.api;

import com.tuya.smart.privacy.setting.api.bean.UserExtraProperty;

import java.util.List;

public interface IAuthorizationStatusCallback {
    void onSuccess(boolean isAuthorized, List<UserExtraProperty> userExtraData);

    void onError(String errorCode, String errorMessage);
}
