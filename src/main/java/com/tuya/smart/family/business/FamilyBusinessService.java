package com.tuya.smart.family.business;

import android.content.Context;

import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.IDefaultFamilyLogic;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.family.main.view.api.view.IFamilyGuideView;
import com.tuya.smart.utils.ActivityStackUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The family bundle's service: hands family events to their listeners and gives the default-family rules. */
public class FamilyBusinessService extends AbsFamilyBusinessService {

    private final List<OnFamilyCompleteListener> completeListeners = new CopyOnWriteArrayList<>();
    private final List<OnLeaveFamilyListener> leaveListeners = new CopyOnWriteArrayList<>();

    @Override
    public IDefaultFamilyLogic obtainDefaultFamilyLogic(Context context) {
        return new DefaultFamilyLogicPlugin(context);
    }

    @Override
    public void sendLeaveFamilyEvent(long familyId) {
        for (OnLeaveFamilyListener listener : leaveListeners) {
            listener.onLeaveFamily(familyId);
        }
    }

    @Override
    public void sendFamilyCompleteEvent(long familyId, String familyName, double lon, double lat, String address, List<String> rooms) {
        for (OnFamilyCompleteListener listener : completeListeners) {
            listener.onFamilyUpdated(familyId, familyName, lat, lon, address, rooms);
        }
    }

    @Override
    public void registerFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.add(listener);
    }

    @Override
    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.remove(listener);
    }

    @Override
    public void registerLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.add(listener);
    }

    @Override
    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.remove(listener);
    }

    @Override
    public boolean noFamilyActivityInTop() {
        return ActivityStackUtil.getForeActivity() instanceof IFamilyGuideView;
    }
}
