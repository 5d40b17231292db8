package cn.calvito.v4.common.iot.data.callback;

/**
 * Told when a device or group is deleted.
 */
public interface DeleteCallback {
    void onDeleteSuccess();
}
