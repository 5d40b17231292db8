package com.tuya.share.core;

/**
 * The result of one share: sent, cancelled by the user, or failed with a code (10000 QQ missing,
 * 10001 WeChat missing, ... 10008 the platform's error) and a text to show.
 */
public interface ShareCallback {

    void onSuccess();

    void onCancel();

    void onError(int code, String message);
}
