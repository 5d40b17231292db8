/*
 * Carries the credentials and version that init copies into the SDK.
 */
package cn.calvito.leiot.smart.bean;

public class SdkConfigInfo {
    public String appid;
    public String mac;
    public String secret;
    public String sdkVer;

    public int activeType = 1;
}
