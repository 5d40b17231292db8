package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;

import java.util.List;

/** What AddFamilyPresenter shows on the create/edit family screen. */
public interface IAddFamilyView {

    void setLocation(String address, double lat, double lon);

    List<RoomCheckBean> getData();

    void notifyDataChange(List<RoomCheckBean> roomList);

    void getDefaultRoomFail(String errorMsg, String errorCode);

    void createSuc(FamilyBean familyBean);

    void createFail(String errorMsg, String errorCode);

    void updateSuc(FamilyBean familyBean);

    void updateFail(String errorMsg, String errorCode);
}
