/*
 * Static helpers that each build one event model and hand it to the inherited send, so callers
 * post configuration events without constructing models themselves.
 */
package com.tuya.smart.activator.ui.kit.eventbus.sender;

import android.os.Bundle;

import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel;
import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSuccessUpdateEventModel;
import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSwitchFragmentEventModel;
import com.tuya.smart.activator.ui.kit.eventbus.model.JsBridgeEventModel;
import com.tuya.smart.activator.ui.kit.eventbus.model.QRCodeScanConfigEventModel;
import com.syteno.stencil.event.EventSender;

import java.util.List;

public class TuyaConfigEventSender extends EventSender {

    public static void sendDevConfigChangePage(int switchStatus){
        send(new DevConfigSwitchFragmentEventModel(switchStatus));
    }

    /**
     * Bundle form, used when the next step needs extras such as the token or SSID keys defined on
     * the model.
     */
    public static void sendDevConfigChangePage(int switchStatus, Bundle bundle){
        send(new DevConfigSwitchFragmentEventModel(switchStatus,bundle));
    }

    public static void sendDevConfigSuccessUpdate(){
        send(new DevConfigSuccessUpdateEventModel());
    }

    /**
     * The type is passed through unchecked, so callers wanting a full close must pass
     * ActivityCloseEventModel.CLOSE_ALL_PAGE themselves.
     */
    public static void sentCloseAllPageEvent(String type){
        send(new ActivityCloseEventModel(type));
    }

    /**
     * Builds the list-based form, whose type stays null.
     */
    public static void sentCloseOtherPageEvent(List<String> actionList){
        send(new ActivityCloseEventModel(actionList));
    }
    public static void sendJsBridgeEvent(String scope){
        send(new JsBridgeEventModel(scope));
    }
    public static void sendQRCodeScanConfigEvent(String code){
        send(new QRCodeScanConfigEventModel(code));
    }
}
