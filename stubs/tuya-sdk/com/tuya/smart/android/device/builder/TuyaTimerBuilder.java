// Stand-in for the cloud SDK (not served): TuyaTimerBuilder, written from its callers.
package com.tuya.smart.android.device.builder;

public class TuyaTimerBuilder {
    public static class Builder {
    }
}
