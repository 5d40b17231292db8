package com.tuya.smart.activator.ui.body.eventbus.model;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;

import java.util.List;

/** The gateways a gateway search found. */
public class SearchGatewayResultModel {
    private final List<SearchDeviceInfoBean> list;

    public SearchGatewayResultModel(List<SearchDeviceInfoBean> list) {
        this.list = list;
    }

    public List<SearchDeviceInfoBean> getList() {
        return list;
    }
}
