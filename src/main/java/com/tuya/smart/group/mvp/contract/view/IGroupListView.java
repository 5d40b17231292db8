/*
 * View contract for the group device-list screen, giving the presenter the selected devices and
 * taking title, loading state and list updates.
 */
package com.tuya.smart.group.mvp.contract.view;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;

import java.util.List;

public interface IGroupListView {

    List<GroupDeviceDetailBean> getAddedDeviceList();

    List<GroupDeviceDetailBean> getBeAddedDeviceList();

    void loadFinish();

    void loadStart();

    void setGroupTitle(String title);

    /**
     * The first list holds devices already chosen and the second holds devices still available.
     */
    void updateAddDeviceList(List<GroupDeviceDetailBean> addBeans, List<GroupDeviceDetailBean> notBeanBeans);

    void finishActivity();
}
