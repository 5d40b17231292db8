package com.tuya.smart.ipc.camera.doorbellpanel.contract;

import java.util.ArrayList;

/**
 * Binding a door lock to the doorbell: the locks that can still be bound, and binding one.
 */
public interface DoorbellRemoteUnlockBindContract {

    interface IDoorbellRemoteUnlockBindModel {
        void getBindList(String devId);

        void bindDoorLock(String devId, String doorLockId);

        void onDestroy();
    }

    interface IDoorbellRemoteUnlockBindView {
        void showLoading();

        void hideLoading();

        void showBindList(ArrayList list);

        void bindSuccess();

        void showToast(int resId);

        void showToast(String text);
    }
}
