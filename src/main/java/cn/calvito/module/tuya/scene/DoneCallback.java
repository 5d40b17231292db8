/*
 * Single-method callback that signals completion without a result.
 */
package cn.calvito.module.tuya.scene;

public interface DoneCallback {
    void onDone();
}
