/*
 * Single hook that hands over the scan response bytes to start advertising with.
 */
package cn.calvito.leiot.sdk.api.callback.lemesh;

public interface LeMeshBytesCallback {
    void startAdv(byte[] scanResponseBytes);
}
