package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;

/**
 * A device found by a search, with its product's name and icon.
 */
public class SearchDeviceInfoBean {
    private LightningSearchBean lightningSearchBean;
    private HgwBean hgwBean;
    private String name;
    private String icon;

    public LightningSearchBean getLightningSearchBean() { return lightningSearchBean; }
    public void setLightningSearchBean(LightningSearchBean lightningSearchBean) { this.lightningSearchBean = lightningSearchBean; }
    public HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
