package com.syteno.stencil.component.webview.config;

/** The app's facts the web view SDK hands to its pages. */
public class TuyaAppParams {
    public String random1;
    public String random2;
    public String ttid;
    public String appKey;
    public String appTag;
    public String appVersion;
}
