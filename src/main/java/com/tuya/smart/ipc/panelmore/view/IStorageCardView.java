package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/** The memory card settings: the list, the formatting progress and the card's dialogs. */
public interface IStorageCardView extends IBaseListView {

    void showRecycleView();

    void showSDCardFormat();

    void confirmSDCardFormatDialog();

    void showSDCardNoneDialog();

    void dismissSDCardNoneDialog();

    void showSDCardErrorDialog();

    void showSDCardMerroylessDialog();

    void showTimeOutDialog();
}
