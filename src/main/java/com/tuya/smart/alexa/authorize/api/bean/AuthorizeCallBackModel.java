package com.tuya.smart.alexa.authorize.api.bean;

/** What the Alexa (AVS) authorization page redirects back with; its fields are read by no caller. */
public class AuthorizeCallBackModel {
}
