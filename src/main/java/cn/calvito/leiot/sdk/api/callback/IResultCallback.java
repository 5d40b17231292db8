/*
 * Generic completion listener used by the scene and OTA contracts: success, or failure with an
 * integer code and a message.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface IResultCallback {
    void success();

    void fail(int code, String msg);
}
