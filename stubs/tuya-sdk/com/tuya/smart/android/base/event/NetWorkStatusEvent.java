// Stand-in for the cloud SDK (not served): NetWorkStatusEvent, written from its callers.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onElectionGatewayClick();
    void onEnergyManagementClick();
    void onEvent(NetWorkStatusEventModel statusModel);
    void onSecurityClick();
    void setHomePageMenuApi(Object homePageMenuApi);
}
