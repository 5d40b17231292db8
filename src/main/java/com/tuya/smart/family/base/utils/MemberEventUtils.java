/*
 * Broadcasts family-member changes on the SDK event bus. Each method packs its arguments into a
 * Bundle, wraps the Bundle in a GeneralEventModel and posts it. The "action" value tells receivers
 * which change happened: addMember, resetMemberName or resetMemberRole. Receivers read the other
 * values by these exact key strings, so renaming a key changes what they find.
 */
package com.tuya.smart.family.base.utils;

import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.panel.base.event.GeneralEventModel;

public class MemberEventUtils {

    /**
     * The member's profile fields travel under the keys homeId, memberId, nickName, role, headPic
     * and account; the String values are put even when they are null.
     */
    public static void sendAddMemberEvent(long homeId, String nickName, int role,
                                      long memberId, String headPic, String account) {
        Bundle addMemberBundle = new Bundle();
        addMemberBundle.putString("action", "addMember");
        addMemberBundle.putLong("homeId", homeId);
        addMemberBundle.putLong("memberId", memberId);
        addMemberBundle.putString("nickName", nickName);
        addMemberBundle.putInt("role", role);
        addMemberBundle.putString("headPic", headPic);
        addMemberBundle.putString("account", account);
        GeneralEventModel model = new GeneralEventModel(addMemberBundle);

        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendResetMemberNameEvent(boolean isSuccess, long id) {
        Bundle resetMemberNameBundle = new Bundle();
        resetMemberNameBundle.putString("action", "resetMemberName");
        // success reports the outcome of the rename, and memberId names the member it applies to.
        resetMemberNameBundle.putBoolean("success", isSuccess);
        resetMemberNameBundle.putLong("memberId", id);
        GeneralEventModel model = new GeneralEventModel(resetMemberNameBundle);

        TuyaSmartSdk.getEventBus().post(model);
    }

    public static void sendResetMemberRoleEvent(boolean isSuccess, long id) {
        Bundle resetMemberRoleBundle = new Bundle();
        resetMemberRoleBundle.putString("action", "resetMemberRole");
        // Uses the same success and memberId keys as the rename event; only the action value
        // differs.
        resetMemberRoleBundle.putBoolean("success", isSuccess);
        resetMemberRoleBundle.putLong("memberId", id);
        GeneralEventModel model = new GeneralEventModel(resetMemberRoleBundle);

        TuyaSmartSdk.getEventBus().post(model);
    }
}
