package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * A family observer told of more than a switch of the current home: its new name, its removal,
 * the homes the user may switch to, and having no home (also when the last one was removed).
 */
public interface OnFamilyChangeExObserver2 extends OnFamilyChangeObserver {

    void onCurrentFamilyNameChanged(String familyName);

    void onCurrentFamilyRemoved(long newHomeId, String newHomeName, boolean byCurrentUser);

    void onNotifyAvailableFamiliesChanged(List<HomeBean> homeBeans, HomeBean currentFamily);

    void onNotifyNoneFamily();

    void onNotifyNoneFamily(boolean whenFamilyRemove);
}
