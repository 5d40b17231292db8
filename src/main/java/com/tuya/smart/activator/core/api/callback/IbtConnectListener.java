package com.tuya.smart.activator.core.api.callback;

/** How a classic Bluetooth bond with a paired device ended. */
public interface IbtConnectListener {
    void success();

    void error(String code, String msg);
}
