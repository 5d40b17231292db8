package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;

import java.util.List;

/** The room management screen, as RoomManagePresenter drives it. */
public interface IRoomManageView {
    void updateData(List<TRoomBean> rooms);

    void getRoomListFail(String error, String errorCode);

    void saveSuc();

    void saveFail(String error, String errorCode);

    void deleteRoomSuc();

    void deleteRoomFail(String error, String errorCode);

    void getDevTypeData(List<String> deviceCategories);

    void getDefaultFamilySuc(FamilyBean familyBean);
}
