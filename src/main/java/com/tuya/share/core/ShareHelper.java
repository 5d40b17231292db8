package com.tuya.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

import java.util.Map;

public enum ShareHelper {
    INSTANCE;

    /**
     * Set by init when an appId for the platform family is given; never reset to false.
     */
    public boolean hasWecht = false;
    public boolean hasQQ = false;

    /**
     * Releases the listeners of all platforms.
     */
    public void clear() {
        WechatShareHelper.INSTANCE.onDestroy();
        QQShareHelper.INSTANCE.onDestroy();
    }

    /**
     * Initialize appIds of platforms
     * @param context Application Context
     * @param settings key: platform, value: appId
     */
    public void init(@NonNull Context context, @NonNull Map<SharePlatform, String> settings) {
        // Each platform entry initialises its helper; WECHAT_SESSION and WECHAT_TIMELINE both go
        // to the same helper, so when both are present the one iterated last sets the appId.
        for (Map.Entry<SharePlatform, String> entry : settings.entrySet()) {
            switch (entry.getKey()) {
                case WECHAT_TIMELINE:
                case WECHAT_SESSION:
                    // 微信微信和朋友圈
                    hasWecht = true;
                    WechatShareHelper.INSTANCE.init(context, entry.getValue());
                    break;
                case QQ:
                case QZONE:
                    // An empty QQ or QZONE appId throws a RuntimeException from
                    // QQShareHelper.init.
                    hasQQ = true;
                    QQShareHelper.INSTANCE.init(context, entry.getValue());
                    break;
            }
        }
    }

    /**
     * Call by main Activity/Fragment onNewIntent(Intent)
     *
     * @param intent Intent
     * @deprecated Use {@link ShareHelper#onResponse(Context, BaseResp)} instead.
     */
    @Deprecated
    public void onNewIntent(Intent intent) {
    }

    /**
     * Call by WXEntryActivity
     * @param context Context
     * @param resp BaseResp
     */
    public void onResponse(@NonNull Context context, BaseResp resp) {
        WechatShareHelper.INSTANCE.onResponse(context, resp);
    }

    /**
     * Call by main Activity/Fragment onActivityResult(int, int, Intent)
     *
     * @param requestCode request code
     * @param resultCode result code
     * @param data Intent
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        QQShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share with SSO
     * @param activity Activity
     * @param shareInfo ShareInfo
     * @param callback ShareCallback
     */
    public void share(@NonNull Activity activity, @NonNull ShareInfo shareInfo,
                      @Nullable ShareCallback callback) {
        // Platforms outside these four cases are ignored without calling the callback.
        switch (shareInfo.getPlatform()) {
            case WECHAT_TIMELINE:
            case WECHAT_SESSION:
                shareWechat(activity, shareInfo, callback);
                break;
            case QQ:
            case QZONE:
                shareQQ(activity, shareInfo, callback);
                break;
        }
    }

    public void shareQQ(@NonNull Activity activity, @NonNull ShareInfo shareInfo,
                      @Nullable ShareCallback callback) {
        // Without a network the share fails early with error 10007, before any listener is
        // replaced.
        if (!Utils.isNetworkConnected(activity)) {
            if (null != callback) {
                callback.onError(10007, activity.getString(R.string.share_network_error));
            }
            return;
        }

        // Drops the listeners of earlier shares so stale callbacks from either platform cannot
        // fire for this one.
        clear();
        QQShareHelper.INSTANCE.share(activity, shareInfo, callback);
    }

    /**
     * Share with SSO
     * @param activity Activity
     * @param shareInfo ShareInfo
     * @param callback ShareCallback
     */
    public void shareWechat(@NonNull Activity activity, @NonNull ShareInfo shareInfo, @Nullable ShareCallback callback) {
        if(!Utils.isNetworkConnected(activity)) {
            if (null != callback) {
                callback.onError(10007, activity.getString(R.string.share_network_error));
            }
            return ;
        }

        clear();
        WechatShareHelper.INSTANCE.share(activity, shareInfo, callback);
    }

    /**
     * Share multiple Images, without SSO.
     *
     * @param context Context
     * @param shareInfo ShareInfo
     * @param callback ShareCallback
     */
    public void shareWechatMultipleImageWithoutSDK(@NonNull Context context, @NonNull ShareInfo shareInfo,
                                                   @Nullable ShareCallback callback) {
        if(!Utils.isNetworkConnected(context)) {
            if (null != callback) {
                callback.onError(10007, context.getString(R.string.share_network_error));
            }
            return ;
        }

        // The callback is only used for the network error; this path passes no callback on, so
        // success or cancel never reach it.
        clear();
        WechatShareHelper.INSTANCE.shareMultipleImagesWithoutSDK(context, shareInfo);
    }

    /**
     * Share single Image, without SSO.
     *
     * @param context Context
     * @param shareInfo ShareInfo
     * @param callback ShareCallback
     */
    public void shareWechatSingleImageWithoutSDK(@NonNull Context context, @NonNull ShareInfo shareInfo,
                                                 @Nullable ShareCallback callback) {
        if(!Utils.isNetworkConnected(context)) {
            if (null != callback) {
                callback.onError(10007, context.getString(R.string.share_network_error));
            }
            return ;
        }

        // As with multiple images, only the network error reaches the callback.
        clear();
        WechatShareHelper.INSTANCE.shareSingleImageWithoutSDK(context, shareInfo);
    }

    /**
     * Call onResponse when WXEntryActivity has been launched
     * @param context Context
     * @param errorCode errCode
     */
    public void onResponse(@NonNull Context context, int errorCode) {
        WechatShareHelper.INSTANCE.onResponse(context, errorCode);
    }

}
