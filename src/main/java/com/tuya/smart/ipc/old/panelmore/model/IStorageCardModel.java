package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The camera's SD card: the rows to show, the operations on them, and the card's status, space and
 * formatting.
 */
public interface IStorageCardModel {
    List<IDisplayableItem> getListShowData();

    void onOperateCheck(String id, boolean isCheck);

    void onOperateClick(String id);

    void onOperateSwitch(String id, boolean isOpen);

    void isExistSDCard();

    void requestSDStorage();

    void requestSDFormatPercent();

    void formatSDCard();
}
