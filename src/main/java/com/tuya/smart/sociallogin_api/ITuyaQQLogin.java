package com.tuya.smart.sociallogin_api;

/** QQ sign-in (a sign-in service: its plug-in is not part of this app). */
public interface ITuyaQQLogin {
}
