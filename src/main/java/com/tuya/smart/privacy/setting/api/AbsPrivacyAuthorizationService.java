package com.tuya.smart.privacy.setting.api;

import com.tuya.smart.api.service.MicroService;

/**
 * The privacy settings' service, looked up by this class's name: whether the user has already
 * answered the privacy authorization, and asking the cloud for its status.
 */
public abstract class AbsPrivacyAuthorizationService extends MicroService {
    public abstract boolean isAlreadyOperated();

    public abstract void checkAuthorizationStatus(IAuthorizationStatusCallback callback);
}
