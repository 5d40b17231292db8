package com.tuya.smart.statsdk.utils;

import java.util.UUID;

/**
 * Random ids for the stat SDK (the app start id).
 */
public class TuyaUUID {

    public static String createUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
