// Stand-in for the QQ open SDK's share entry (not served; the QQ app and its servers can't be had):
// the members QQShareHelper calls, under the SDK's shipped names. Sharing reports to the listener
// that QQ is not there; no result comes back from the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OooO0Oo_2 {
    private final String appId;

    private OooO0Oo_2(String appId) {
        this.appId = appId;
    }

    /** The SDK's instance for an app id. */
    public static OooO0Oo_2 OooO00o(String appId, Context context) {
        return new OooO0Oo_2(appId);
    }

    /** Shares to a QQ chat. */
    public void OooO00o(Activity activity, Bundle params, OooO0OO_2 listener) {
        listener.onError(new OooO0o0_2(-1, "QQ is not available for app " + appId));
    }

    /** Shares to QZone. */
    public void OooO0O0(Activity activity, Bundle params, OooO0OO_2 listener) {
        OooO00o(activity, params, listener);
    }

    /** Hands the QQ app's answer to a share to the listener; without the QQ app there is none. */
    public static boolean OooO00o(int requestCode, int resultCode, Intent data, OooO0OO_2 listener) {
        return false;
    }
}
