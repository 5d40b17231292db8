/*
 * Holds a log tag string shared by this package's code.
 */
package com.tuya.smart.alexa.utils;

public class Constant {
    public static final String TAG = "avs-web-authorize";
}
