// Stand-in for the cloud SDK (not served): IUserDomainPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.user.api.IQurryDomainCallback;

public interface IUserDomainPlugin {
    default void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDomainByBizCodeAndKey", bizCode, key, callback); }
}
