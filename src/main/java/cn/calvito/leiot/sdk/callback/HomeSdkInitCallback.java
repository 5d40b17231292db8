/*
 * Callback through which an integer result code is delivered.
 */
package cn.calvito.leiot.sdk.callback;

public interface HomeSdkInitCallback {
    void onResult(int code);
}
