// Stand-in for the cloud SDK (not served): StorageSign, written from its callers.
package com.tuya.sdk.user.bean;

import java.util.Map;

/** Where a file is to be uploaded: the signed url and headers, and what the stored file is known by. */
public class StorageSign implements java.io.Serializable {
    private String cloudkey;
    private String endUri;
    private Map<String, String> headers;
    private String url;

    public String getCloudkey() { return cloudkey; }
    public String getEndUri() { return endUri; }
    public Map<String, String> getHeaders() { return headers; }
    public String getUrl() { return url; }
}
