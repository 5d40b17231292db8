package cn.calvito.v4.common.iot.data.callback;

/**
 * Told when scenes have been loaded into a dialog and when the user confirms it.
 */
public interface SceneLoadCallback {
    void onComplete();
}
