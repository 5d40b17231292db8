package com.tuya.smart.homepage.utils;

import java.util.Map;

/** A statistics point about a device: its common parameters. */
public interface CommonDevicePoint {
    Map<String, String> generateCommonParams();
}
