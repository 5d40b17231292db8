package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of StorageCardModel as its presenter calls it. */
public interface IStorageCardModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperateSwitch(String id, boolean checked);

    void onOperateCheck(String id,boolean checked);

    void onOperateClick(String id);

    boolean isSDCardRecordSwitch();

    void requestSDCardUMount();

    String getDevId();

    void requestSDStorage();

    void isExistSDCard();

    void requestSDFormatPercent();

    void formatSDCard();

    void onDeviceDpUpdate(String dpId);
}
