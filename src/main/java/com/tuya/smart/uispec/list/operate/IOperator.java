package com.tuya.smart.uispec.list.operate;

/**
 * Binds a delegate's listeners to each view holder it creates.
 */
public interface IOperator<VH> {
    void listenerBind(VH vh);
}
