package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.base.bean.SceneDeviceBean;

import java.util.List;

/** The device picker: the home's rooms and the devices to pick from. */
public interface IDeviceChooseView {

    void updateData(List<String> rooms, List<SceneDeviceBean> devices);
}
