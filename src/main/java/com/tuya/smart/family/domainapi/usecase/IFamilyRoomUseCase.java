package com.tuya.smart.family.domainapi.usecase;

import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

/** What FamilyRoomUseCase offers its callers. */
public interface IFamilyRoomUseCase {

    void addRoom(long homeId, String roomName, IFamilyDataCallback<BizResponseData<TRoomBean>> callback);

    void getAllDeviceList(long homeId, IFamilyDataCallback<BizResponseData<List<DeviceInRoomBean>>> iTuyaResultCallback);

    void getRoomList(int listType, IFamilyDataCallback<BizResponseData<List<RoomCheckBean>>> iResultCallback);

    void moveRoomDevGroupList(long roomId, List<DeviceInRoomBean> deviceInRoomBeans, IFamilyDataCallback<BizResponseData> callback);

    void onDestroy();

    void removeRoom(long homeId, long roomId, IFamilyDataCallback<BizResponseData> callback);

    void sortRoom(long homeId, List<Long> sortedIds, IFamilyDataCallback<BizResponseData> callback);

    void updateRoom(long roomId, String roomName, IFamilyDataCallback<BizResponseData> callback);

    void getRoomList(long homeId, IFamilyDataCallback<BizResponseData<List<TRoomBean>>> callback);
}
