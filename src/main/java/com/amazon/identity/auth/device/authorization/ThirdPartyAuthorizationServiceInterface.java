package com.amazon.identity.auth.device.authorization;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds the third-party authorization service and turns its IBinder into the AuthorizationServiceInterface.
 */
public class ThirdPartyAuthorizationServiceInterface extends OooO_2<AuthorizationServiceInterface> {
    private static final String LOG_TAG = ThirdPartyAuthorizationServiceInterface.class.getName();

    public ThirdPartyAuthorizationServiceInterface() {
        com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(LOG_TAG, "ThirdPartyAuthorizationServiceInterface created");
    }

    // 返回服务接口的 Class 对象
    @Override
    public Class<AuthorizationServiceInterface> OooO00o() {
        return AuthorizationServiceInterface.class;
    }

    // 将 IBinder 转换为服务接口
    @Override
    public IInterface OooO00o(IBinder iBinder) {
        // Converts the raw binder through AuthorizationServiceStub and returns the typed interface.
        return AuthorizationServiceInterface.AuthorizationServiceStub.asInterface(iBinder);
    }
}
