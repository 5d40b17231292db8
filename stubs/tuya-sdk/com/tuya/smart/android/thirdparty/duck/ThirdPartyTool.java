// Stand-in for the cloud SDK (not served): ThirdPartyTool, written from its callers.
package com.tuya.smart.android.thirdparty.duck;

public class ThirdPartyTool implements java.io.Serializable {
    public static String getString(String arg0) { return null; }
}
