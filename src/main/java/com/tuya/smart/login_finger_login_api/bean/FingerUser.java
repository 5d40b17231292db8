package com.tuya.smart.login_finger_login_api.bean;

/** The account last signed in, as the fingerprint plug-in keeps it. */
public class FingerUser implements java.io.Serializable {
}
