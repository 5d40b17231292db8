package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

/** What its presenter shows on the screen. */
public interface IUpdateNameView {

    void saveOtherSuc();

    void saveSuc(TRoomBean room);

    void showKeyBord();

    void updateFail(String errorCode, String errorMsg);

    void updateRoomNames(List<String> list);

    void updateRoomSuc();

    void updateSuc();
}
