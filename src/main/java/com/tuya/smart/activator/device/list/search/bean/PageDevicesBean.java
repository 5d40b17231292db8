package com.tuya.smart.activator.device.list.search.bean;

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean;

/** One page of the device type search (tuya.m.product.info.app.search): the products found and their total. */
public class PageDevicesBean extends TyPageSearchBean {
}
