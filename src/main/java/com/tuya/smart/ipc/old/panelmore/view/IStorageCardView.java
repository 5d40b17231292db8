package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * The SD card screen: its list, shown once the card's space is known, and the dialogs for the
 * card's states.
 */
public interface IStorageCardView extends IBaseListView {
    void showRecycleView();

    void confirmSDCardFormatDialog();

    void showSDCardNoneDialog();

    void dismissSDCardNoneDialog();

    void showSDCardErrorDialog();

    void showSDCardMerroylessDialog();

    void showSDCardFormat();

    void showTimeOutDialog();
}
