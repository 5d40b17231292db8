// Stand-in for the cloud SDK (not served): TuyaHomeSdk, the SDK's entry, handing out instances that
// answer through the in-memory LocalCloud. Calls the local cloud does not serve report NOT_SUPPORTED
// to their callback.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.ITuyaBleOperator;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.home.sdk.api.ITuyaBeaconManager;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.home.sdk.api.ITuyaDeviceMultiControl;
import com.tuya.smart.home.sdk.api.ITuyaFeedback;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaSmartRequest;
import com.tuya.smart.home.sdk.api.ITuyaTimer;
import com.tuya.smart.home.sdk.api.ITuyaTimerManager;
import com.tuya.smart.scene.api.ISceneService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiSwitch;

public class TuyaHomeSdk {
    private static final ITuyaUser USER = new CloudCalls.Account();
    private static final ITuyaHomeManager HOME_MANAGER = new CloudCalls.HomeManager();
    private static final ITuyaHomeDataManager DATA = new CloudCalls.Data();
    private static final ITuyaSmartRequest REQUEST = new CloudCalls.Request();
    private static INeedLoginListener needLoginListener;
    private static INeedLoginWithTypeListener needLoginWithTypeListener;
    private static boolean debug;

    public static void init(Application application) {
        TuyaSdk.init(application);
        com.tuya.smart.android.device.utils.TuyaActivityLifecycleCallback.getInstance(application);
    }

    public static void setDebugMode(boolean on) { debug = on; }

    /** The SDK lets go of the app: its home change listeners are dropped. */
    public static void onDestroy() { LocalCloud.get().homeChangeListeners.clear(); }

    public static void setOnNeedLoginListener(INeedLoginListener l) { needLoginListener = l; }

    public static INeedLoginListener getNeedLoginListener() { return needLoginListener; }

    public static void setOnNeedLoginWithTypeListener(INeedLoginWithTypeListener l) { needLoginWithTypeListener = l; }

    public static INeedLoginWithTypeListener getNeedLoginWithTypeListener() { return needLoginWithTypeListener; }

    public static ITuyaUser getUserInstance() { return USER; }

    public static ITuyaHomeManager getHomeManagerInstance() { return HOME_MANAGER; }

    public static ITuyaHomeDataManager getDataInstance() { return DATA; }

    public static ITuyaSmartRequest getRequestInstance() { return REQUEST; }

    public static ITuyaHome newHomeInstance(long homeId) { return new CloudCalls.Home(homeId); }

    public static ITuyaRoom newRoomInstance(long roomId) { return new CloudCalls.Room(roomId); }

    public static ITuyaDevice newDeviceInstance(String devId) { return new CloudCalls.Device(devId); }

    public static ITuyaGroup newGroupInstance(long groupId) { return new CloudCalls.Group(groupId); }

    public static ITuyaHomeMember getMemberInstance() { return new CloudCalls.Member(); }

    public static ITuyaMessage getMessageInstance() { return new AccountMessages(); }

    // Services the local cloud does not serve: every call reports NOT_SUPPORTED to its callback.
    public static ITuyaPush getPushInstance() { return new AccountPush(); }

    public static ITuyaTimer getTimerInstance() { return new CloudCalls.Timers(); }

    public static ITuyaTimerManager getTimerManagerInstance() { return new LocalTimerManager(); }

    public static ITuyaDeviceMultiControl getDeviceMultiControlInstance() { return new ITuyaDeviceMultiControl() {}; }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() { return new CloudCalls.Share(); }

    public static ITuyaFeedback getTuyaFeekback() {
        return new ITuyaFeedback() {
            @Override
            public com.tuya.smart.home.sdk.api.ITuyaFeedbackManager getFeedbackManager() { return new CloudCalls.Feedback(); }
        };
    }

    public static ITuyaBeaconManager getBeaconManager() { return new ITuyaBeaconManager() {}; }

    public static ITuyaDeviceActivator getActivatorInstance() { return new CloudCalls.Activator(); }

    public static ITuyaDeviceActivator getActivator() { return new CloudCalls.Activator(); }

    public static com.tuya.smart.sdk.api.bluemesh.ITuyaMeshService getTuyaMeshService() { return new com.tuya.smart.sdk.api.bluemesh.ITuyaMeshService() { }; }
    public static ITuyaHomeSceneManager getSceneManagerInstance() { return new SceneCalls.SceneManager(); }

    public static ITuyaHomeScene newSceneInstance(String sceneId) { return new SceneCalls.HomeScene(sceneId); }

    public static ISceneService getSceneServiceInstance() { return new CloudCalls.SceneService(); }

    public static ITuyaBleManager getBleManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaBleManager.class); }

    public static ITuyaBleOperator getBleOperator() { return com.tuya.sdk.core.PluginManager.service(ITuyaBleOperator.class); }

    public static ITuyaSigMeshClient getTuyaMiveRenClient() { return new ITuyaSigMeshClient() {}; }

    public static ITuyaBlueMeshConfig getTuyaBlueMeshConfig() { return new ITuyaBlueMeshConfig() {}; }

    public static ISigMeshManager getMiveRenInstance() { return new ISigMeshManager() {}; }

    public static IBlueMeshManager getMeshInstance() { return new IBlueMeshManager() {}; }

    public static ITuyaBlueMeshDevice newMiveRenDeviceInstance(String meshId) { return new ITuyaBlueMeshDevice() {}; }

    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String meshId) { return new ITuyaBlueMeshDevice() {}; }

    public static ITuyaBlueMeshGroup newMiveRenGroupInstance(long groupId) { return new CloudCalls.MeshGroup(groupId); }

    public static ITuyaBlueMeshGroup newBlueMeshGroupInstance(long groupId) { return new CloudCalls.MeshGroup(groupId); }

    public static ITuyaGateway newGatewayInstance(String devId) { return new ITuyaGateway() {}; }

    public static ITuyaOta newOTAInstance(String devId) { return new LocalOta(devId); }

    public static ITuyaWifiBackup getWifiBackupManager(String devId) { return new ITuyaWifiBackup() {}; }

    public static ITuyaWifiSwitch getWifiSwitchManager(String devId) { return new ITuyaWifiSwitch() {}; }
}
