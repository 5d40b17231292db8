/*
 * Completion listener for a delete operation: success, or failure with a message.
 */
package cn.calvito.leiot.sdk.api.callback;

public interface IDeleteCallback {
    void onDeleteSuccess();

    void onDeleteFail(String msg);
}
