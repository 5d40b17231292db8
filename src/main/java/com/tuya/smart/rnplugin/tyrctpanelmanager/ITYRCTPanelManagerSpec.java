/*
 * Declares the calls a panel manager module offers to React Native JavaScript. Parameters use the
 * bridge types ReadableMap, ReadableArray and String. Methods without a Callback are one-way
 * notices or commands. Requests that return data take one or two bridge Callbacks, usually a
 * success one followed by an error one.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface ITYRCTPanelManagerSpec {
    void gotoDeviceWifiNetworkMonitor();
    void deviceStateChange(ReadableMap deviceBean);
    void deviceChanged(ReadableMap deviceBean);
    void dpDataChange(ReadableMap map);
    void wifiSubDevDpDataChange(ReadableMap map);
    void bluetoothChange(ReadableMap deviceBeanMap);
    void startConnectMqtt();
    void stopConnectMqtt();
    void speakerMqttEventData(ReadableMap data);
    void subDevDpDataChange(ReadableMap subDpData);
    /**
     * Like putDpData and apiRequest, this takes the request as a map and answers through a success
     * callback followed by an error callback.
     */
    void getDpDataFromDevice(ReadableMap map,Callback success,Callback error);
    void apiRequest(ReadableMap map,Callback success,Callback error);
    void getDeviceList(Callback success,Callback error);
    void activatorDidReceiveDevice(ReadableMap map);
    void putDpData(ReadableMap map,Callback success,Callback error);
    void putCustomOrderDpData(ReadableMap map,Callback success,Callback error);
    void putMqttDpData(ReadableMap map,Callback success,Callback error);
    void putLocalDpData(ReadableMap map,Callback success,Callback error);
    /**
     * The command arrives as a hex string rather than a map.
     */
    void postBleChannelCommand(String Hex,Callback success,Callback error);
    void deleteDeviceInfo(Callback success,Callback error);
    void deviceLocalStateChange(ReadableMap map);
    void dpsWithTimeChange(ReadableMap map);
    /**
     * Only one callback is given here, so there is no separate error path in the signature.
     */
    void getDevInfo(ReadableMap data,Callback successCallback);
    void getDevProperty(Callback success,Callback error);
    /**
     * The device id and the report policy are passed as plain strings instead of a map.
     */
    void setDevProperty(String devId,String reportPolicyStr,Callback success,Callback error);
    void getPlayStatus(ReadableMap data,Callback success,Callback error);
    void gotoDpAlarm(ReadableMap data);
    void goToAlarmListActivity(ReadableArray data);
    void getDpDataFromMeshDevice(ReadableMap data,Callback successCallback);
    void pushToNextPageWithDeviceId(String devId);
    /**
     * Activation is keyed by the gateway id. stopActiveSubDeviceWithGwId takes the same id to end
     * it.
     */
    void activeSubDeviceWithGwId(String gwId, Callback successCallback,Callback errorCallback);
    void registerGateWay(String gwId);
    void stopActiveSubDeviceWithGwId(String gwId);
    void startListening();
    void stopListening();
    void gotoBlePermissions();
    void getRoomsInCurrentHome(Callback response, Callback error);
    void updateLocation(ReadableMap data, Callback resultCallback);
    void showDeviceMenu();
    void subDevAddOrRemove(ReadableMap data);
    void getSubDeviceList(ReadableMap gwDeviceBeanMap, Callback success,Callback error);
    void subDevInfoUpdate(ReadableMap data);
    void removeSubDevice(ReadableMap deviceBeanMap, Callback success,Callback error);
    void renameSubDeviceName(ReadableMap data, Callback success, Callback error);
    /**
     * The data comes in as an array, and the answer goes back through a single result callback.
     */
    void evilTransform(ReadableArray data,Callback result);
    void calculationDistance(ReadableMap data,Callback result);
    void getDpsWithDevId(String devId, ReadableArray dpIds, Callback success, Callback error);
    /**
     * The two callbacks are named for folder and route results, not for success and error.
     */
    void getMeshDeviceInfoByNodeId(ReadableMap params, Callback folderCallback, Callback routCallback);
    void linkageTimeUpdate(ReadableMap data);
    void getPanelNetType(ReadableMap data, Callback response);
    void calculateWhiteModeColor(ReadableMap data, Callback response);
    void apiRNRequest(ReadableMap map,Callback success,Callback error);
    /**
     * The encrypt call and the decrypt call below each take a string and reply through one
     * response callback.
     */
    void aes128EncryptedStringWithPassword(String data,Callback response);
    void aes128DecryptedStringWithPassword(String data,Callback response);
    void getPanelInfo(Callback callback);

    /**
     * The callback order is error first, then success, which is the reverse of the other methods;
     * implementations and JavaScript callers must match it.
     */
    void addDeviceToRoom(String groupId, String devId, Callback errorCallback, Callback successCallback);
    void getBleManagerState(Callback successCallback);
    /**
     * The parameter is named promise, but it is still a plain bridge Callback.
     */
    void getBleRssi(Callback promise);
    void gcj02ToWgs84Location(ReadableMap data, Callback resultCallback);
}
