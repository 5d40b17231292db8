// Stand-in for the cloud SDK (not served): ITuyaMessage, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageType;
import java.util.List;

public interface ITuyaMessage {
    default <T> T addDNDWithStartTime(String arg0, String arg1, String arg2, String arg3, ITuyaDataCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addDNDWithStartTime", arg0, arg1, arg2, arg3, arg4); return null; }
    default void cancelAll() { }
    default <T> T deleteMessages(List arg0, IBooleanCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("deleteMessages", arg0, arg1); return null; }
    default <T> T getDNDDeviceList(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDNDDeviceList", arg0); return null; }
    default <T> T getDNDList(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDNDList", arg0); return null; }
    default <T> T getDeviceDNDSetting(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceDNDSetting", arg0); return null; }
    default <T> T getMessageList(ITuyaDataCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMessageList", arg0); return null; }
    default <T> T getMessageListByMsgSrcId(int arg0, int arg1, MessageType arg2, String arg3, boolean arg4, ITuyaDataCallback arg5) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMessageListByMsgSrcId", arg0, arg1, arg2, arg3, arg4, arg5); return null; }
    default <T> T getMessageListByMsgType(int arg0, int arg1, MessageType arg2, ITuyaDataCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMessageListByMsgType", arg0, arg1, arg2, arg3); return null; }
    default <T> T modifyDNDWithTimerId(long arg0, String arg1, String arg2, String arg3, String arg4, ITuyaDataCallback arg5) { com.tuya.smart.home.sdk.LocalCloud.notSupported("modifyDNDWithTimerId", arg0, arg1, arg2, arg3, arg4, arg5); return null; }
    default <T> T removeDNDWithTimerId(long arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeDNDWithTimerId", arg0, arg1); return null; }
    default <T> T setDeviceDNDSetting(boolean arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("setDeviceDNDSetting", arg0, arg1); return null; }
}
