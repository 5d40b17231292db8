// Stand-in for the cloud SDK (not served): ITuyaHomeMember, written from its callers.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import java.util.List;

public interface ITuyaHomeMember {
    default <T> T addMember(MemberWrapperBean arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addMember", arg0, arg1); return null; }
    default <T> T addMember(long arg0, String arg1, String arg2, String arg3, boolean arg4, ITuyaMemberResultCallback arg5) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addMember", arg0, arg1, arg2, arg3, arg4, arg5); return null; }
    default <T> T addMemberAccount(long arg0, String arg1, String arg2, int arg3, IResultCallback arg4) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addMemberAccount", arg0, arg1, arg2, arg3, arg4); return null; }
    default boolean cancelMemberInvitationCode(long arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("cancelMemberInvitationCode", arg0, arg1); return false; }
    default <T> T getAuthRoomList(long arg0, long arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getAuthRoomList", arg0, arg1, arg2); return null; }
    default <T> T getAuthSceneList(long arg0, long arg1, ITuyaDataCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getAuthSceneList", arg0, arg1, arg2); return null; }
    default <T> T getInvitationFamilyInfo(String arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getInvitationFamilyInfo", arg0, arg1); return null; }
    default <T> T getInvitationMessage(long arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getInvitationMessage", arg0, arg1); return null; }
    default <T> T getMemberDeviceList(long arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMemberDeviceList", arg0, arg1); return null; }
    default <T> T processInvitation(long arg0, boolean arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("processInvitation", arg0, arg1, arg2); return null; }
    default <T> T queryMemberList(long arg0, ITuyaGetMemberListCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryMemberList", arg0, arg1); return null; }
    default <T> T reInviteMember(long arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("reInviteMember", arg0, arg1); return null; }
    default <T> T removeMember(long arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeMember", arg0, arg1); return null; }
    default <T> T saveAuthRoomList(Object arg0, long arg1, List arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("saveAuthRoomList", arg0, arg1, arg2, arg3); return null; }
    default <T> T saveAuthSceneList(Object arg0, long arg1, List arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("saveAuthSceneList", arg0, arg1, arg2, arg3); return null; }
    default <T> T updateMember(MemberWrapperBean arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateMember", arg0, arg1); return null; }
    default <T> T updateMember(long arg0, String arg1, boolean arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("updateMember", arg0, arg1, arg2, arg3); return null; }
}
