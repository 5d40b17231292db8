// Stand-in for the cloud SDK (not served): one API call's name, version and posted values.
package com.tuya.smart.android.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class TuyaApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new LinkedHashMap<>();
    private boolean sessionRequire = true;
    private boolean throwCache;
    private boolean shouldCache;
    private boolean spRequest;
    private long gid;

    public TuyaApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public Map<String, Object> getPostData() { return postData; }
    public void putPostData(String key, Object value) { postData.put(key, value); }
    public boolean isSessionRequire() { return sessionRequire; }
    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }
    public void setThrowCache(boolean throwCache) { this.throwCache = throwCache; }
    public void setShouldCache(boolean shouldCache) { this.shouldCache = shouldCache; }
    public void setSpRequest(boolean spRequest) { this.spRequest = spRequest; }
    public long getGid() { return gid; }
    public void setGid(long gid) { this.gid = gid; }
}
