// Stand-in for the cloud SDK (not served): StringUtils, written from its callers.
package com.tuya.sdk.blelib.utils;

public class StringUtils {
}
