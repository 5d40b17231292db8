// Stand-in for the cloud SDK (not served): TempUnitEnum, written from its callers.
package com.tuya.smart.sdk.enums;

public enum TempUnitEnum {
    DEFAULT;

    public static String Celsius;
    public static String Fahrenheit;
}
