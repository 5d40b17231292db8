/*
 * Callback that reports a start and then integer progress updates.
 */
package cn.calvito.leiot.sdk.core;

public interface StatusCallback {
    void onStart();

    void onProgress(int i);
}
