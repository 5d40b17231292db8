// Stand-in for the cloud SDK (not served): ITuyaUser, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.IBaseUser;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.IWhiteListCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import java.io.File;

public interface ITuyaUser extends IBaseUser, com.tuya.sdk.user.model.IUser {
    default <T> T QRcodeAuth(String arg0, long arg1, String arg2, IBooleanCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("QRcodeAuth", arg0, arg1, arg2, arg3); return null; }
    default <T> T bindMobile(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("bindMobile", arg0, arg1, arg2, arg3); return null; }
    default <T> T bindMobileSendCodeForVas(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("bindMobileSendCodeForVas", arg0, arg1, arg2); return null; }
    default <T> T getCommonServices(ICommonConfigCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getCommonServices", arg0); return null; }
    default <T> T getRegionListWithCountryCode(String arg0, IGetRegionCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getRegionListWithCountryCode", arg0, arg1); return null; }
    default <T> T getWhiteListWhoCanSendMobileCodeSuccess(IWhiteListCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getWhiteListWhoCanSendMobileCodeSuccess", arg0); return null; }
    default <T> T queryDomainByBizCodeAndKey(String arg0, String arg1, IQurryDomainCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDomainByBizCodeAndKey", arg0, arg1, arg2); return null; }
    default String queryDomainByBizCodeAndKeyFromCache(String arg0, String arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDomainByBizCodeAndKeyFromCache", arg0, arg1); return null; }
    default void setTempUnit(TempUnitEnum arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setTempUnit", arg0, arg1); }
    default void uploadUserAvatar(File arg0, IBooleanCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("uploadUserAvatar", arg0, arg1); }
}
