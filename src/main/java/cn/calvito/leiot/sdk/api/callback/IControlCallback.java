/*
 * Completion listener for control commands: success, or failure with an integer code and an error
 * message.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface IControlCallback {
    void onSuccess();

    void onFail(int code, String error);
}
