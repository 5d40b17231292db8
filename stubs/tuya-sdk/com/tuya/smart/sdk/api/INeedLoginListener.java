// Stand-in for the cloud SDK (not served): told when the session has expired.
package com.tuya.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
