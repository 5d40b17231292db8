package com.tuya.smart.api.bean;

/**
 * A push message as a push channel's service parsed it from the intent that opened the app; the
 * same service opens its target.
 */
public class PushBean {
}
