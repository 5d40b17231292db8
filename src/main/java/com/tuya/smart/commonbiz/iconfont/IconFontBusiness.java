/*
 * Wraps two API calls for icon font data. Each call needs a session, is sent at API version "1.0"
 * and is answered asynchronously through the given listener.
 */
package com.tuya.smart.commonbiz.iconfont;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.commonbiz.iconfont.bean.CssTtfBean;

public class IconFontBusiness extends Business {

    public final static String API_ICONFONT_VERSION_GET = "tuya.m.iconfont.version.get";
    public final static String API_TTF_GET = "tuya.m.cssttf.get";

    public void getIconfontVersion(ResultListener<String> listener) {
        TuyaApiParams params = new ApiParams(API_ICONFONT_VERSION_GET, "1.0");
        params.setSessionRequire(true);
        // Passes the key "version" together with String.class. getTTF passes no key and hands its
        // result to the listener as a CssTtfBean.
        asyncRequest(params, String.class, "version", listener);
    }

    public void getTTF(String type, ResultListener<CssTtfBean> listener) {
        TuyaApiParams params = new ApiParams(API_TTF_GET, "1.0");
        params.setSessionRequire(true);
        params.putPostData("type", type);
        asyncRequest(params, CssTtfBean.class, listener);
    }

}
