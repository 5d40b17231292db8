/*
 * Holds one entry of the domain list returned by getCloudStorageUrl. buyCloudStorage reads only
 * key and appDomain, and appPort and uri are carried but unused there.
 */
package com.tuya.smart.camera.cloud.purchase;

class CloudUrlBean {

    private String             appDomain;
    private String             appPort;
    /**
     * Compared with "ipc" to pick the entry used for the camera cloud storage page.
     */
    private String             key;
    private String             uri;

    public String getAppDomain() {
        return appDomain;
    }


    public String getAppPort() {
        return appPort;
    }



    public String getKey() {
        return key;
    }

    public String getUri() {
        return uri;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setAppPort(String appPort) {
        this.appPort = appPort;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
