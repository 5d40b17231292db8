package com.tuya.smart.alexa.authorize.api.bean;

/** The token an Alexa (AVS) authorization returns; its fields are read by no caller. */
public class TokenResponse {
}
