package com.tuya.smart.sharemanager.constant;

/** The ways an invitation can be shared. */
public enum ShareType {
    TYPE_WX,
    TYPE_APP,
    TYPE_SMS,
    TYPE_EMAIL,
    TYPE_COPY,
    TYPE_MORE
}
