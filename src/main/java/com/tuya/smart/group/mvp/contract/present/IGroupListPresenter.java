/*
 * Presenter contract for the group device-list screen: confirming the selection and releasing
 * resources.
 */
package com.tuya.smart.group.mvp.contract.present;

public interface IGroupListPresenter {

    void doConfirm();

    void onDestroy();
}
