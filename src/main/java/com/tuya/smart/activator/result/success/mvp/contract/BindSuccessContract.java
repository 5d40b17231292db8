package com.tuya.smart.activator.result.success.mvp.contract;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.result.success.bean.DevConfigFacadeBean;
import com.tuya.smart.activator.result.success.bean.DeviceBaseBean;
import com.tuya.smart.activator.result.success.bean.RoomBaseBean;
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The pairing success page and its presenter: the run's devices, their names and rooms. */
public interface BindSuccessContract {

    interface View {
        void onUpdateDevList(List<RoomBaseBean> roomList, ArrayList<DevConfigFacadeBean> devConfigList);

        void onUpdateRoomList(List<RoomBaseBean> roomList);

        void showButtonLoading(boolean isShow);

        void finishConfigDevsToRoom();
    }

    interface Present {
        ArrayList<String> getSuccessDevId();

        boolean isRoomMapEmpty();

        void renameTitle(String devId, String titleName, ISuccessCallback callback);

        void setDeviceList(List<DeviceBean> devList, List<TyDeviceActiveLimitBean> failureList);

        void updateDeviceToRoom();

        void updateRoomData(DeviceBaseBean bean);
    }
}
