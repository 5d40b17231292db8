/*
 * Holds one route request: the context, target, originating URL, request code and a Bundle of
 * extras. Its setters change this instance and return it, so calls can be chained.
 * UrlRouter.makeBuilder fills a builder, and UrlRouter.execute(UrlBuilder) hands it to the scheme
 * service.
 */
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {

    public Context context;
    /**
     * -1 is the request code used when a constructor doesn't set one. UrlRouter passes -1 for the
     * same case.
     */
    public int requestCode = -1;
    public String target;
    public Bundle params = new Bundle();
    public String originUrl;


    public UrlBuilder(Context context, String target, String originUrl, int requestCode, Bundle params) {
        this.context = context;
        this.target = target;
        this.originUrl = originUrl;
        this.requestCode = requestCode;
        // Stores the caller's Bundle itself, so later puts on this builder change that same Bundle
        // object.
        this.params = params;
    }


    public UrlBuilder(Context context, String target, String originUrl) {
        this.context = context;
        this.target = target;
        this.originUrl = originUrl;
    }

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder(UrlBuilder builder) {
        this.target = builder.target;
        // Copies the extras into a new Bundle, so adding keys to this builder leaves the source
        // builder's Bundle unchanged.
        this.params = new Bundle(builder.params);
        this.context = builder.context;
        this.requestCode = builder.requestCode;
        this.originUrl = builder.originUrl;
    }

    public UrlBuilder putExtras(Bundle src) {
        if (src != null) {
            // A null source is ignored. Otherwise each key from src is merged in and replaces any
            // existing key of the same name.
            params.putAll(src);
        }
        return this;
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }


    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
