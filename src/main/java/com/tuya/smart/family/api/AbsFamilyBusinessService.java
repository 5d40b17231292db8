package com.tuya.smart.family.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import java.util.List;

/** The family bundle's service (bundles_services.json): family events and the default-family rules. */
public abstract class AbsFamilyBusinessService extends MicroService {

    public abstract IDefaultFamilyLogic obtainDefaultFamilyLogic(Context context);

    public abstract void sendLeaveFamilyEvent(long familyId);

    public abstract void sendFamilyCompleteEvent(long familyId, String familyName, double lon, double lat, String address, List<String> rooms);

    public abstract void registerFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void registerLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener);

    /** Whether the screen for a user without a home (the family guide) is the one in front. */
    public abstract boolean noFamilyActivityInTop();
}
