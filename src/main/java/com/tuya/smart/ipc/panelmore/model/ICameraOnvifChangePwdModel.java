package com.tuya.smart.ipc.panelmore.model;

import java.util.Map;

/** The contract of CameraOnvifChangePwdModel as its presenter calls it. */
public interface ICameraOnvifChangePwdModel extends IPanelMoreModel {

    void changePwd(Map<String, String> value);
}
