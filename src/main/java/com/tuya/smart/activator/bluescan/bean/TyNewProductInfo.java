package com.tuya.smart.activator.bluescan.bean;

import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean;

/** The product of a device the Bluetooth scan found (tuya.m.product.info.get): the cloud's product name and icon. */
public class TyNewProductInfo extends ProductInfoBean {
}
