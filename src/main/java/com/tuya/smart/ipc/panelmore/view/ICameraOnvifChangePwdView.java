package com.tuya.smart.ipc.panelmore.view;

/** The ONVIF password screen: the passwords typed in and the end of a change. */
public interface ICameraOnvifChangePwdView extends ICameraLoadView {

    String getCurrentPwd();

    String getNewPwd();

    void changeSucc();
}
