/*
 * Holds the values that cloud video playback needs: the stream and playback domains, the stream
 * secret and the video signature. All are set once by the constructor and exposed only through
 * getters.
 */
package com.tuya.smart.camera.ipccamerasdk.bean;

public class CloudFrameInfoBean {

    /**
     * 云存储串流域名
     */
    private String downloadUrl;

    /**
     * 云端长视频播放所需要使用的域名
     */
    private String cloudUrl;

    /**
     * 云存储串流密码
     */
    private String secret;

    private String videoSign;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public CloudFrameInfoBean(String downloadUrl, String cloudUrl, String secret, String videoSign) {
        this.downloadUrl = downloadUrl;
        this.cloudUrl = cloudUrl;
        this.secret = secret;
        this.videoSign = videoSign;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSecret() {
        return secret;
    }

    public String getVideoSign() {
        return videoSign;
    }
}
