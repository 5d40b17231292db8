package com.tuya.smart.familymember.view;

import android.content.Context;

/** What its presenter shows on the screen. */
public interface IRightSettingView {

    void getRoomAuthFail(String errorCode, String errorMsg);

    void getRoomAuthSuc(int count);

    void getSceneAuthFail(String errorCode, String errorMsg);

    void getSceneAuthSuc(int count);

    /** Opens the rooms' picker of the member. */
    void toSelectRooms(long homeId, long memberId);

    /** Opens the scenes' picker of the member. */
    void toSelectScenes(long homeId, long memberId);

    void showRightSettingDialog(Context context, long homeId, long memberId, int roleFrom, int roleTo, boolean functionOpen, boolean hasAccount);
}
