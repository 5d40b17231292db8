/*
 * Single hook that hands over the scan response bytes to start advertising with.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

public interface IMiveRenBytesCallback {
    void startAdv(byte[] scanResponseBytes);
}
