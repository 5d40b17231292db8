package com.tuya.smart.scene.base.bean;

import java.util.List;

/** The scene page's guide banners. */
public class BannerLeadListWrapper {
    public List<BannerLeadBean> bannerLeadList;
}
