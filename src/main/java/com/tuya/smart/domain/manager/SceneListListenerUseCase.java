/*
 * Fans scene, device and family change events out to every registered scene listener callback.
 * Creating the singleton registers four internal listeners: two on the home SDK scene manager,
 * plus one on the device service and one on the family service when those services are found. Each
 * internal listener loops over mCallbacks and forwards or translates the event. Device removal,
 * group dissolution and the arrival of certain gateway-type devices all become
 * onSmartUpdateListener; the other device events are ignored.
 */
package com.tuya.smart.domain.manager;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.callback.ISceneListenerCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SceneListListenerUseCase implements ISceneListListenerUseCase {
    private static SceneListListenerUseCase sSceneListListenerManager;
    /**
     * A copy-on-write list lets callbacks register or unregister during a dispatch without errors.
     * Each loop iterates a snapshot, so a callback added mid-dispatch misses that event.
     */
    private List<ISceneListenerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Passes both scene manager events through to every callback unchanged.
     */
    private ISmartUpdateListener mSmartUpdateListener = new ISmartUpdateListener() {
        @Override
        public void onCollectionsUpdateListener() {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onCollectionsUpdateListener();
            }
        }

        @Override
        public void onSmartUpdateListener() {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onSmartUpdateListener();
            }
        }
    };
    /**
     * Every callback receives the same list instance.
     */
    private IDevSceneListUpdateListener mDevSceneListUpdateListener = new IDevSceneListUpdateListener() {
        @Override
        public void onDevSceneListUpdate(List<SceneBean> sceneBeans) {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onDevSceneListUpdate(sceneBeans);
            }
        }
    };
    /**
     * Stays null when no device service is found, and then no device events are delivered.
     */
    private AbsDeviceService mAbsDeviceService;
    private OnDeviceServiceListener mDeviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void onDeviceRemoved(String devId) {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onSmartUpdateListener();
            }
        }

        @Override
        public void onGroupDissolved(long groupId) {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onSmartUpdateListener();
            }
        }

        @Override
        public void onGroupNameChanged(long groupId, String name) {

        }

        @Override
        public void onDeviceNameChanged(String devId, String name) {

        }

        @Override
        public void onGroupAdd(long groupId) {

        }

        @Override
        public void onDevicesAdd(List<String> devIds, boolean isShare) {
            // A null or empty id list returns before any cache lookup.
            if (devIds == null || devIds.isEmpty()) {
                return;
            }
            // Notifies once per qualifying device. With three matching ids in one call, each
            // callback gets onSmartUpdateListener three times.
            for (String subDevId : devIds) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(subDevId);
                // Only ids the SDK data cache resolves to a bean, and whose bean passes one of the
                // five type checks, trigger a refresh. Unknown ids are skipped.
                if (deviceBean != null && (deviceBean.is433Wifi() || deviceBean.isZigBeeWifi() || deviceBean.isMiveRenWifi() || deviceBean.isBleMeshWifi() || deviceBean.isBlueMeshWifi())) {
                    for (ISceneListenerCallback callback : mCallbacks) {
                        callback.onSmartUpdateListener();
                    }

                }
            }
        }

        @Override
        public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {

        }

        @Override
        public void onShareGroupChanged(List<GroupBean> groupBeans) {

        }

        @Override
        public void onShareFamilyRemoved() {

        }
    };
    /**
     * Stays null when no family service is found; onDestroy then skips unregistering the observer.
     */
    private AbsFamilyService mAbsFamilyService;
    private OnFamilyChangeObserver mOnFamilyChangeObserver = new OnFamilyChangeObserver() {
        @Override
        public void onFamilyShift(long homeId, String homeName) {
            for (ISceneListenerCallback callback : mCallbacks) {
                callback.onFamilyShift(homeId, homeName);
            }
        }
    };

    /**
     * Registration runs here, so it happens once per singleton instance.
     */
    private SceneListListenerUseCase() {
        initSceneUseCaseListener();
    }

    public static SceneListListenerUseCase getInstance() {
        if (sSceneListListenerManager == null) {
            synchronized (SceneListListenerUseCase.class) {
                if (sSceneListListenerManager == null) {
                    sSceneListListenerManager = new SceneListListenerUseCase();
                }
            }
        }
        return sSceneListListenerManager;
    }

    /**
     * The device service is found through MicroServiceManager and the family service through
     * MicroContext's service manager. Each registration is skipped if its lookup returns null.
     */
    @Override
    public void initSceneUseCaseListener() {
        TuyaHomeSdk.getSceneManagerInstance().registerSmartUpdateListener(mSmartUpdateListener);
        TuyaHomeSdk.getSceneManagerInstance().reisterDevSceneListUpdateListener(mDevSceneListUpdateListener);
        mAbsDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (mAbsDeviceService != null) {
            mAbsDeviceService.registerDeviceServiceListener(mDeviceServiceListener);
        }
        mAbsFamilyService = (AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (mAbsFamilyService != null) {
            mAbsFamilyService.registerFamilyShiftObserver(mOnFamilyChangeObserver);
        }
    }

    /**
     * Unregisters the two scene manager listeners and the family observer. It leaves mCallbacks
     * and the singleton in place.
     */
    @Override
    public void onDestroy() {
        if (mSmartUpdateListener != null) {
            TuyaHomeSdk.getSceneManagerInstance().unRegisterSmartUpdateListener(mSmartUpdateListener);
        }
        if (mDevSceneListUpdateListener != null) {
            TuyaHomeSdk.getSceneManagerInstance().unRegisterDevSceneListUpdateListener(mDevSceneListUpdateListener);
        }

        if (mAbsFamilyService != null) {
            mAbsFamilyService.unRegisterFamilyShiftObserver(mOnFamilyChangeObserver);
        }
    }

    @Override
    public void registerSceneListenerObserver(ISceneListenerCallback callback) {
        // Keeps each callback, as judged by equals, in the list at most once, so a single event
        // reaches it only once.
        if (mCallbacks.contains(callback)) {
            return;
        }
        mCallbacks.add(callback);
    }

    @Override
    public void unRegisterSceneListenerObserver(ISceneListenerCallback callback) {
        // Removing a callback that was never registered changes nothing.
        mCallbacks.remove(callback);
    }
}
