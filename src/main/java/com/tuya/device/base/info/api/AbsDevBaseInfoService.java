package com.tuya.device.base.info.api;

import com.tuya.device.base.info.api.bean.PositionChangedModel;
import com.tuya.device.base.info.api.bean.RoomBean;
import com.tuya.device.base.info.api.callback.IPositionChangedListener;
import com.tuya.smart.api.service.MicroService;

/** The device information bundle's service: admin and room queries, room change listeners. */
public abstract class AbsDevBaseInfoService extends MicroService {
    public abstract boolean getIsAdmin();

    public abstract RoomBean getRoomName(boolean isGroup, long groupId, String devId);

    public abstract void notifyPositionChanged(PositionChangedModel model);

    public abstract void registerPositionChangedListener(IPositionChangedListener listener);

    public abstract void unRegisterPositionChangedListener(IPositionChangedListener listener);
}
