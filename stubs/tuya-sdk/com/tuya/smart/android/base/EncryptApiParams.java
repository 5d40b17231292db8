// Stand-in for the cloud SDK (not served): EncryptApiParams, API parameters the SDK sends encrypted (the local cloud reads them as they are).
package com.tuya.smart.android.base;

public class EncryptApiParams extends ApiParams {
    public EncryptApiParams(String arg0, String arg1) { super(arg0, arg1); }
}
