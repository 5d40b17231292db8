/*
 * A filter link whose isAllowed passes when DeviceInfo reports an active network type of 1, or
 * when forceEnabled is true.
 */
package com.brivono;

import android.content.Context;

public final class NetworkFilter extends FilterChain {

    private Context appContext;
    private boolean forceEnabled = false;

    public NetworkFilter(Context context) {
        this.appContext = context;
        this.forceEnabled = false;
    }

    @Override
    protected final boolean isAllowed() {
        return DeviceInfo.getActiveNetworkTypeSafe(this.appContext) == 1 || this.forceEnabled;
    }
}
