package com.tuya.smart.login.base.bean;

/** The user's notification subscription info (tuya.m.user.notification.subscribe.info); no caller reads its fields. */
public class NotifyInfoBean {
}
