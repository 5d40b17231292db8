package com.tuya.smart.privacy.setting.api.bean;

/** One of the user's privacy authorizations, handed to the authorization screen. */
public class UserExtraProperty implements java.io.Serializable {
}
