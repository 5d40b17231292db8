package cn.calvito.v4.common.iot.data.callback;

/**
 * The outcome of an operation on a device.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(String msg);
}
