/*
 * Implements the family service by delegating the current home id and family switching to the
 * registered bizbundle family service, and invitations, member removal and dismissing or leaving a
 * home to the home SDK. Room lookups read the SDK's cached HomeBean for the current home and scan
 * its rooms. Dismiss and leave first obtain the home's device list, from the cached bean or via
 * getHomeDetail. They then call the SDK, and on success unsubscribe those devices' topics before
 * reporting to the callback. Many overrides are empty or return null.
 */
package com.tuya.smart.commonbiz.family.outside;

import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyService extends AbsFamilyService {

    private static final String TAG = "FamilyService";

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter) {
        HomeBean home = getCurrentHomeBean();
        getter.onCurrentFamilyInfoGet(getCurrentHomeId(), home == null ? null : home.getName());
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter, boolean isForceRequest) {

    }

    @Override
    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter getter) {

    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        return null;
    }

    @Override
    public long getCurrentHomeId() {
        AbsBizBundleFamilyService familyService = (AbsBizBundleFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (familyService != null) {
            return familyService.getCurrentHomeId();
        }
        return 0;
    }

    @Override
    public String getCurrentHomeName() {
        return null;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String gid) {
        AbsBizBundleFamilyService familyService = (AbsBizBundleFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (familyService != null) {
            familyService.shiftCurrentFamily(homeId, gid);
        }
    }

    @Override
    public void updateToolbar(boolean offset) {

    }

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {

    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {

    }

    @Override
    public void joinHomeByInviteCode(String code, IResultCallback callback) {
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(code, callback);
    }

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {

    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {

    }

    /**
     * Returns null only for id -1; any other id, including the 0 reported without a bizbundle
     * service, is looked up in the SDK data cache, which may itself give null.
     */
    private HomeBean getCurrentHomeBean() {
        return getCurrentHomeId() != -1? TuyaHomeSdk.getDataInstance().getHomeBean(getCurrentHomeId()) : null;
    }

    @Override
    public RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId) {
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean != null){
            return getDeviceInRoomBean(devId, homeBean);
        }
        return null;
    }

    /**
     * The break only leaves the inner loop, so scanning goes on through later rooms and the last
     * room listing the device wins: if rooms A and B both list it, B is returned. Rooms with a
     * null or empty device list are skipped.
     */
    private RoomBean getDeviceInRoomBean(String devId, HomeBean homeBean) {
        RoomBean roomBean = null;
        for (RoomBean roomBeanItem :
                homeBean.getRooms()) {
            List<DeviceBean> deviceBeans = roomBeanItem.getDeviceList();
            if (deviceBeans != null && !deviceBeans.isEmpty()){
                for (DeviceBean deviceBeanItem :
                        deviceBeans) {
                    if (deviceBeanItem.getDevId().equals(devId)) {
                        roomBean = roomBeanItem;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    @Nullable
    @Override
    public RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId) {
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean != null){
            return getGroupInRoomBean(groupId, homeBean);
        }
        return null;
    }

    /**
     * Same scan as for devices, matching group ids with ==; the last matching room is returned, or
     * null if none matches.
     */
    private RoomBean getGroupInRoomBean(long groupId, HomeBean homeBean) {
        RoomBean roomBean = null;
        for (RoomBean roomBeanItem :
                homeBean.getRooms()) {
            List<GroupBean> groupBeans = roomBeanItem.getGroupList();
            if (groupBeans != null && !groupBeans.isEmpty()){
                for (GroupBean groupBeanItem :
                        groupBeans) {
                    if (groupBeanItem.getId() == groupId) {
                        roomBean = roomBeanItem;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    @Override
    public void removeMember(long homeId, long memberId, final IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }


            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void dismissHome(long homeId, IResultCallback callback) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            dismissHome(homeId, homeBean.getDeviceList(), callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    List<DeviceBean> deviceBeans = bean.getDeviceList();
                    dismissHome(homeId, deviceBeans, callback);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * The device list is taken before dismissal because it is needed after success to unsubscribe
     * each device's topics; callback hears of success only after the unsubscribe call.
     */
    private void dismissHome(final long homeId, final List<DeviceBean> deviceBeans, final IResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }


            @Override
            public void onSuccess() {
                // Sized to the device count; each DeviceBean adds its devId in list order, so
                // three devices give a three-entry list.
                List<String> devIds = new ArrayList<>(deviceBeans.size());
                for (int i = 0, len = deviceBeans.size(); i < len; i++) {
                    devIds.add(deviceBeans.get(i).getDevId());
                }
                L.d(TAG, "dismiss home : " + devIds);
                // Uses a fresh home instance for homeId; the ids are those of devices known before
                // the home was dismissed.
                TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void leaveHome(final long homeId, final long memberId, IResultCallback callback) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            leaveHome(homeId, memberId, homeBean.getDeviceList(), callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    final List<DeviceBean> deviceBeans = bean.getDeviceList();
                    leaveHome(homeId, memberId, deviceBeans, callback);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Leaving is done by removing memberId through the member API, then unsubscribing the home's
     * device topics as in dismissHome.
     */
    private void leaveHome(final long homeId, long memberId, final List<DeviceBean> deviceBeans, final IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                List<String> devIds = new ArrayList<>(deviceBeans.size());
                for (int i = 0, len = deviceBeans.size(); i < len; i++) {
                    devIds.add(deviceBeans.get(i).getDevId());
                }
                L.d(TAG, "leave home : " + devIds);
                TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public Map<Long, FamilyExtraInfoBean> getHomeExtraCache() {
        return null;
    }

    @Override
    public void requestHomeExtraInfo(IResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void processInvitation(long homeID, boolean accept, final IResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().processInvitation(homeID, accept, new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer) {

    }

    @Override
    public void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer) {

    }

    @Override
    public ITuyaHome getTuyaHome() {
        return null;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback, boolean refreshDevice) {

    }

    @Override
    public void registerFamilyDetailObserver(OnFamilyDetailObserver observer) {

    }

    @Override
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer) {

    }

    /**
     * Lifecycle hooks do nothing; apart from TAG this class has no fields, so there is no state to
     * set up or release.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }
}
