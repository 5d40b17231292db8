/*
 * Singleton that shares to QQ or Qzone through the Tencent SDK. init must run first, because
 * tencent stays null until then. share checks that QQ is installed, stores a listener wrapping the
 * caller's callback, and picks shareToQQ or shareToQzone by platform. The host activity forwards
 * onActivityResult so the SDK can deliver the outcome to that stored listener, and onDestroy drops
 * it.
 */
package com.tuya.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

enum QQShareHelper implements IShare {
    INSTANCE;

    /**
     * Only the latest share's listener is kept; each share replaces it.
     */
    private IUiListener shareListener;
    private Tencent tencent;

    void init(@NonNull Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppId of QQ must not be empty!");
        }
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    @Override
    public void share(@NonNull final Activity activity, @NonNull ShareInfo shareInfo,
                      @Nullable ShareCallback callback) {
        if (!Utils.isQQInstalled(activity)) {
            if (null != callback) {
                // Reports code 10000 and returns before a listener is stored, so no SDK result
                // follows.
                callback.onError(10000, activity.getString(R.string.share_qq_uninstall));
            }
            return;
        }

        shareListener = new QQUIListener(callback);
        // Platforms other than QQ and QZONE store the listener but start no share.
        if (shareInfo.getPlatform() == SharePlatform.QQ) {
            tencent.shareToQQ(activity, shareInfo.getParams(), shareListener);
        } else if (shareInfo.getPlatform() == SharePlatform.QZONE) {
            tencent.shareToQzone(activity, shareInfo.getParams(), shareListener);
        }
    }

    @Override
    public void onDestroy() {
        shareListener = null;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any share or after onDestroy are dropped.
        if (shareListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    private static class QQUIListener implements IUiListener {
        private ShareCallback callback;
        QQUIListener(@Nullable ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel() {
            if (null != callback) {
                callback.onCancel();
            }
        }

        @Override
        public void onComplete(Object response) {
            if (null != callback) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(UiError e) {
            if (null != callback) {
                // Every SDK error maps to code 10008 with the SDK's message.
                callback.onError(10008, e.errorMessage);
            }
        }
    }
}
