package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of MotionMonitorModel as its presenter calls it. */
public interface IMotionMonitorModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    String getDevId();

    void onDeviceDpUpdate(String dps);

    void onPTZDeviceDpUpdate(String dps);

    ICameraFunc getFuncById(String itemId);

    void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean value);

    boolean getScreenNapShot();

    boolean isSoundOpen();

    boolean isMotionScreenOpen();

    boolean isMotionMonitorOpen();

    boolean isSupportMotionMonitor();

    boolean isSupportSoundCheck();

    boolean isSupportMotionLinked();

    boolean isSupportMotionScreen();

    boolean isSupportDetectionPolygonArea();
}
