package com.tuya.smart.scene.base.bean;

/** One guide banner of the scene page. */
public class BannerLeadBean {
    private String title;
    private String imageUrl;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
