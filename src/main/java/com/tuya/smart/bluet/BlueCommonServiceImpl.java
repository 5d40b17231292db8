package com.tuya.smart.bluet;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.bluet.api.BlueCommonService;
import com.tuya.smart.bluet.api.TuyaCombineDeviceUpdateListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BlueCommonService (service table): a listener gets the current family's devices when it
 * registers, then each device added to or removed from that family.
 */
public class BlueCommonServiceImpl extends BlueCommonService {

    private final List<TuyaCombineDeviceUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private ITuyaHome home;
    private long registeredHomeId;

    private final ITuyaHomeStatusListener homeStatusListener = new ITuyaHomeStatusListener() {
        @Override
        public void onDeviceAdded(String devId) {
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            for (TuyaCombineDeviceUpdateListener l : listeners) l.onDeviceAdd(bean);
        }

        @Override
        public void onDeviceRemoved(String devId) {
            for (TuyaCombineDeviceUpdateListener l : listeners) l.onDeviceDelete(devId);
        }

        @Override
        public void onGroupAdded(long groupId) { }

        @Override
        public void onGroupRemoved(long groupId) { }

        @Override
        public void onMeshAdded(String meshId) { }
    };

    @Override
    public void registerCombineDeviceListener(TuyaCombineDeviceUpdateListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        AbsFamilyService familyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = familyService == null ? 0 : familyService.getCurrentHomeId();
        if (homeId == 0) return;
        if (home == null || registeredHomeId != homeId) {
            if (home != null) home.unRegisterHomeStatusListener(homeStatusListener);
            home = TuyaHomeSdk.newHomeInstance(homeId);
            home.registerHomeStatusListener(homeStatusListener);
            registeredHomeId = homeId;
        }
        List<DeviceBean> devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        listener.onFamilyDeviceListUpdate(homeId, devices == null ? new ArrayList<>() : new ArrayList<>(devices));
    }

    @Override
    public void unregisterCombineDeviceListener(TuyaCombineDeviceUpdateListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && home != null) {
            home.unRegisterHomeStatusListener(homeStatusListener);
            home = null;
        }
    }
}
