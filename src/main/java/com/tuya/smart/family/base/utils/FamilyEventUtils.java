package com.tuya.smart.family.base.utils;

import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.panel.base.event.GeneralEventModel;

/** Posts the member changes of the family use cases on the SDK's event bus, as MemberEventUtils does. */
public class FamilyEventUtils {

    public static void sendRemoveMemberEvent(boolean isSuccess, long memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "removeMember");
        bundle.putBoolean("success", isSuccess);
        bundle.putLong("memberId", memberId);
        TuyaSmartSdk.getEventBus().post(new GeneralEventModel(bundle));
    }

    public static void sendAssociateMemberEvent(long memberId, String countryCode, String account, int role) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "associateMember");
        bundle.putLong("memberId", memberId);
        bundle.putString("countryCode", countryCode);
        bundle.putString("account", account);
        bundle.putInt("role", role);
        TuyaSmartSdk.getEventBus().post(new GeneralEventModel(bundle));
    }
}
