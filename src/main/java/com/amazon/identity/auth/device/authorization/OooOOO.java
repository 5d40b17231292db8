package com.amazon.identity.auth.device.authorization;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binds the third-party authorization service and turns its IBinder into the OooO00o interface.
 */
public class OooOOO extends OooO_2<OooO00o> {
    private static final String OooO0Oo = OooOOO.class.getName();

    public OooOOO() {
        com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(OooO0Oo, "ThirdPartyAuthorizationServiceInterface created");
    }

    // 返回服务接口的 Class 对象
    @Override
    public Class<OooO00o> OooO00o() {
        return OooO00o.class;
    }

    // 将 IBinder 转换为服务接口
    @Override
    public IInterface OooO00o(IBinder iBinder) {
        // Converts the raw binder through OooO00o.OooO00o_2 and returns the typed interface.
        return OooO00o.OooO00o_2.OooO00o(iBinder);
    }
}
