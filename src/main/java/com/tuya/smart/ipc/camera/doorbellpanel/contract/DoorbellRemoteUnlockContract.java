package com.tuya.smart.ipc.camera.doorbellpanel.contract;

import java.util.ArrayList;

/**
 * The doorbell's bound door locks: the list of the locks bound to it, and unbinding one.
 */
public interface DoorbellRemoteUnlockContract {

    interface IDoorbellRemoteUnlockModel {
        void getBindList(String devId);

        void unBindDoorLock(String devId, String doorLockId);

        void onDestroy();
    }

    interface IDoorbellRemoteUnlockView {
        void showLoading();

        void hideLoading();

        void showBindList(ArrayList list);

        void showUnBindSuccess();

        void showToast(int resId);

        void showToast(String text);
    }
}
