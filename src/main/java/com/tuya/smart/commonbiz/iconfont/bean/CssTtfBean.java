package com.tuya.smart.commonbiz.iconfont.bean;

/** An icon font's style sheet and font file, as tuya.m.cssttf.get answers. */
public class CssTtfBean {
    private String css;
    private String ttf;

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }
}
