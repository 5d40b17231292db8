package com.tuya.device.base.info.view;

import com.syteno.stencil.bean.MenuBean;

import java.util.List;

/** The device or group information screen, as its presenter drives it. */
public interface IDevBaseInfoView {
    void showIcon();

    void updateData(List<MenuBean> datas);

    void updateDeviceImg(String devId, String imgUrl);

    void updateDeviceLocation(String str);
}
