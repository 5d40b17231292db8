package com.tuya.smart.commonbiz.bean;

import com.tuya.smart.sdk.bean.ProductBean;

import java.util.List;
import java.util.Map;

/** A device's or group's data points parsed from its product's schema: the switch and the others. */
public interface IClientParseBean {
    /** The main switch (the first writable bool data point whose code starts with "switch"), or null. */
    IDpParseBean getSwitchDpParseBean();

    List<IDpParseBean> getDpParseBeanList();

    void update(ProductBean productBean, Map<String, Object> dps, Map<String, String> dpName);
}
