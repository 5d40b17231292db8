package com.tuya.smart.panel.base.accessory;

import com.tuya.smart.panel.base.accessory.bean.AccessoryBean;

import java.util.List;

/** The accessories screen: shows a device's accessories, and closes when the last one is removed. */
public interface IAccessoryUpdateView {
    void update(List<AccessoryBean> list);

    void finishActivity();
}
