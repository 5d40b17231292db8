/*
 * Delete-completion listener with the same shape as IDeleteCallback: success, or failure with a
 * message.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface IDeleteDeviceCallback {
    void onDeleteSuccess();

    void onDeleteFail(String msg);
}
