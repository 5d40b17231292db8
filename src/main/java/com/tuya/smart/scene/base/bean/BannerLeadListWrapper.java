package com.tuya.smart.scene.base.bean;

import java.util.List;

/** The scene page's guide banners. */
public class BannerLeadListWrapper {
    private List<BannerLeadBean> list;

    public List<BannerLeadBean> getList() { return list; }
    public void setList(List<BannerLeadBean> list) { this.list = list; }
}
