package com.tuya.smart.panel.usecase.panelmore.bean;

/** Whether the mall offers goods for a product in the user's region, and its page. */
public class RecommendGoodsBean {
    private boolean access;
    private String jumpUrl;

    public boolean getAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
