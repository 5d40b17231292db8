// Stand-in for the cloud SDK (not served): ITuyaUser, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.android.user.api.IWhiteListCallback;

public interface ITuyaUser extends IBaseUser {
    default <T> T getWhiteListWhoCanSendMobileCodeSuccess(IWhiteListCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getWhiteListWhoCanSendMobileCodeSuccess", arg0); return null; }
}
