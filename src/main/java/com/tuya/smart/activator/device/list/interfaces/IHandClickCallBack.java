package com.tuya.smart.activator.device.list.interfaces;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;

/** Taps in the device type list: a category on the left, a product on the right. */
public interface IHandClickCallBack {
    void leftClick(int position);

    void rightClick(CategoryLevelThirdBean bean, int flag, String pid);
}
