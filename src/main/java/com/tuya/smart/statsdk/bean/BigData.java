package com.tuya.smart.statsdk.bean;

/**
 * One record of the stat SDK's event store, as the log debug tool hands it on (as JSON) to the debug
 * tool; no caller reads its fields.
 */
public class BigData {
}
