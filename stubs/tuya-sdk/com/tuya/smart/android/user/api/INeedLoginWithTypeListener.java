// Stand-in for the cloud SDK (not served): INeedLoginWithTypeListener, written from its callers.
package com.tuya.smart.android.user.api;

public interface INeedLoginWithTypeListener {
}
