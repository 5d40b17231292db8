/*
 * Completion listener for an add operation: success, or failure with a message.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface ICreateCallback {
    void onAddSuccess();

    void onAddFail(String msg);
}
