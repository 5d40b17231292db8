/*
 * Sends shares to WeChat through the OpenSDK and reports results to a ShareCallback. init creates
 * and registers the IWXAPI. share then uses it to check the installed app, download a remote image
 * into a local file if needed, and build a SendMessageToWX request whose media object is chosen by
 * the SHARE_TYPE param. The callback given to share is kept in a field so that a later onResponse,
 * fed the SDK's response, can report success, cancel or failure; onDestroy drops it. The two image
 * methods skip the SDK and launch WeChat's share activities with explicit intents carrying file
 * URIs.
 */
package com.tuya.share.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

import java.io.File;
import java.util.ArrayList;

/**
 * The single INSTANCE holds the api and the callback, so all callers share one registration and at
 * most one pending callback; a later share that passes its checks replaces an earlier callback.
 */
enum WechatShareHelper implements IShare {
    INSTANCE;

    /**
     * Null until init runs; share and sendMessageToWX dereference it, so init must come first.
     */
    private IWXAPI api;
    /**
     * Set by share only after the install and version checks pass, read by onResponse, and cleared
     * by onDestroy.
     */
    private ShareCallback callback;

    void init(@NonNull Context context, String appId) {
        // The throw happens before the api is created, so an empty or null appId leaves any
        // earlier api in place.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("AppId of Wechat must not be empty!");
        }
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }


    @Override
    public void share(@NonNull final Activity activity, @NonNull final ShareInfo shareInfo, @Nullable final ShareCallback callback) {
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onError(10001, activity.getString(R.string.share_wx_uninstall));
            }
            return;
        }
        final boolean isTimeLine = shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE;
        // Timeline shares also need the installed app's reported API level to be at least this
        // constant; session shares skip this check.
        if (isTimeLine && api.getWXAppSupportAPI() < 0x21020001) {
            if (callback != null) {
                callback.onError(10002, activity.getString(R.string.share_wx_version_low_error));
            }
            return;
        }
        // Stored only after the checks above pass, so an early failure leaves the field's previous
        // value untouched.
        this.callback = callback;
        // A LOCAL_IMG entry that is present but empty fails with 10004. A remote URL is downloaded
        // first, and any other value must name an existing file.
        if (shareInfo.getParams().containsKey("LOCAL_IMG")) {
            String localImgPath = shareInfo.getParams().getString("LOCAL_IMG");
            if (TextUtils.isEmpty(localImgPath)) {
                if (callback != null) {
                    callback.onError(10004, activity.getString(R.string.share_img_not_found));
                }
                return;
            }
            if (Utils.isRemoteUrl(localImgPath)) {
                // The download reports back later; on success the local path overwrites LOCAL_IMG
                // in the caller's ShareInfo bundle, so later readers of that bundle see the file
                // rather than the URL.
                Downloader.downloadFile(activity, localImgPath, new Downloader.ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull String absoluteLocalPath) {
                        shareInfo.getParams().putString("LOCAL_IMG", absoluteLocalPath);
                        sendMessageToWX(activity, shareInfo, callback, isTimeLine);
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            callback.onError(10005, activity.getString(R.string.share_download_error));
                        }
                    }
                });
                // Returning here keeps the send at the end of the method from running before the
                // download finishes.
                return;
            }
            if (!Utils.isFileExist(localImgPath)) {
                if (callback != null) {
                    callback.onError(10004, activity.getString(R.string.share_img_not_found));
                }
                return;
            }
        }
        // Shares without LOCAL_IMG, and verified local files, reach this point directly.
        sendMessageToWX(activity, shareInfo, callback, isTimeLine);
    }

    void onResponse(@NonNull Context context, BaseResp baseResp) {
        onResponse(context, baseResp.errCode);
    }

    @Override
    public void onDestroy() {
        this.callback = null;
    }

    /**
     * 分享多张图片
     */
    void shareMultipleImagesWithoutSDK(@NonNull Context context, @NonNull ShareInfo shareInfo) {
        // A missing key or a null list returns silently, with no callback and no intent.
        if (!shareInfo.getParams().containsKey("MULTI_LOCAL_IMGS")) {
            return;
        }
        ArrayList<String> imagePaths = shareInfo.getParams().getStringArrayList("MULTI_LOCAL_IMGS");
        if (imagePaths == null) {
            return;
        }
        // Called before building intents that hand file URIs to another app.
        Utils.disableStrictMode();
        Intent intent = new Intent();
        ComponentName comp;
        // Timeline and chat differ only in the target activity; the rest of the intent is the
        // same.
        if (shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }
        intent.setComponent(comp);
        intent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String path : imagePaths) {
            // Each path becomes a file URI by prefixing the scheme, and the list keeps the order
            // of MULTI_LOCAL_IMGS.
            Uri uri = Uri.parse("file:///" + path);
            imageUris.add(uri);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        // SUMMARY goes out under the "Kdescription" extra; getString yields null when the key is
        // absent.
        intent.putExtra("Kdescription", shareInfo.getParams().getString("SUMMARY"));
        context.startActivity(intent);
    }

    /**
     * 分享单张图片
     */
    void shareSingleImageWithoutSDK(@NonNull Context context, @NonNull ShareInfo shareInfo) {
        // Without LOCAL_IMG nothing is launched. Unlike share, this path is neither checked for
        // existence nor downloaded.
        if (!shareInfo.getParams().containsKey("LOCAL_IMG")) {
            return;
        }
        Utils.disableStrictMode();

        File shareFile = new File(shareInfo.getParams().getString("LOCAL_IMG"));
        Uri contentUri = Uri.fromFile(shareFile);

        Intent intent = new Intent();

        ComponentName comp;
        if (shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }
        intent.setComponent(comp);

        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.putExtra("Kdescription", shareInfo.getParams().getString("SUMMARY"));
        context.startActivity(intent);
    }

    /**
     * ERR_OK maps to onSuccess, ERR_USER_CANCEL to onCancel, and any other code to onError 10008.
     * With no stored callback, for example after onDestroy, the response is dropped.
     */
    void onResponse(@NonNull Context context, int errCode) {
        if (callback != null) {
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    callback.onSuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onCancel();
                    break;
                default:
                    callback.onError(10008, context.getString(R.string.share_failed));
                    break;
            }
        }
    }

    private void sendMessageToWX(@NonNull Activity activity, @NonNull ShareInfo shareInfo, @Nullable ShareCallback callback, boolean isTimeLine) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // createMessage sets req.transaction as a side effect and returns null when a builder
        // reports failure, which becomes error 10006.
        WXMediaMessage message = createMessage(activity, req, shareInfo.getParams());
        if (message == null) {
            if (callback != null) {
                callback.onError(10006, activity.getString(R.string.share_resource_error));
            }
            return;
        }
        req.message = message;
        // isTimeLine picks timeline posting; otherwise the message goes to a chat session.
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq is reported at once through the parameter callback. A true
        // return means the outcome arrives later through onResponse and the stored field.
        if (!api.sendReq(req) && callback != null) {
            callback.onError(10008, activity.getString(R.string.share_failed));
        }
    }

    private WXMediaMessage createMessage(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull Bundle params) {
        final WXMediaMessage mediaMessage = new WXMediaMessage();
        // Bundle.getInt returns 0 for a missing key, so a ShareInfo without SHARE_TYPE is built as
        // a text share.
        int shareType = params.getInt("SHARE_TYPE");
        boolean verifyResult;
        // 0 text, 1 image, 2 music, 3 video, 4 web page
        switch (shareType) {
            case 0:
                verifyResult = addText(context, request, mediaMessage, params);
                break;
            case 1:
                verifyResult = addImage(context, request, mediaMessage, params);
                break;
            case 2:
                verifyResult = addMusic(context, request, mediaMessage, params);
                break;
            case 3:
                verifyResult = addVideo(context, request, mediaMessage, params);
                break;
            case 4:
                verifyResult = addPage(context, request, mediaMessage, params);
                break;
            default:
                // Any other number yields a message with no media object, which is still returned.
                verifyResult = true;
                break;
        }
        if (verifyResult) {
            return mediaMessage;
        } else {
            return null;
        }
    }

    private boolean addText(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = params.getString("TEXT");
        mediaMessage.mediaObject = textObject;
        // The same text is also used as the message description.
        mediaMessage.description = textObject.text;

        request.transaction = buildTransaction("text");
        return true;
    }

    /**
     * Used by music, video and page messages. It copies TITLE and SUMMARY when present and builds
     * the thumbnail from LOCAL_IMG in preference to RES_IMG. In the code shown it returns true in
     * every case.
     */
    private boolean addTitleSummaryAndThumb(@NonNull Context context, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        if (params.containsKey("TITLE")) {
            mediaMessage.title = params.getString("TITLE");
        }
        if (params.containsKey("SUMMARY")) {
            mediaMessage.description = params.getString("SUMMARY");
        }
        if (params.containsKey("LOCAL_IMG")) {
            String thumbPath = params.getString("LOCAL_IMG");
            // When reached through share, LOCAL_IMG holds the path that share verified or
            // downloaded.
            Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
            mediaMessage.thumbData = BitmapUtils.bmpToByteArray(thumb);
        } else if (params.containsKey("RES_IMG")) {
            int resId = params.getInt("RES_IMG");
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            mediaMessage.thumbData = BitmapUtils.bmpToByteArray(bitmap);
        }
        return true;
    }

    private boolean addImage(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        Bitmap bitmap;
        WXImageObject imageObject;
        // A local path gives the SDK the file path plus a thumbnail decoded from that file.
        // Otherwise the RES_IMG resource bitmap is embedded in the image object itself.
        if (params.containsKey("LOCAL_IMG")) {
            String localImgPath = params.getString("LOCAL_IMG");
            imageObject = new WXImageObject();
            imageObject.imagePath = localImgPath;
            bitmap = BitmapFactory.decodeFile(localImgPath);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), params.getInt("RES_IMG"));
            imageObject = new WXImageObject(bitmap);
        }
        mediaMessage.mediaObject = imageObject;
        // The thumbnail bytes come from the same bitmap as the shared image.
        mediaMessage.thumbData = BitmapUtils.bmpToByteArray(bitmap);

        request.transaction = buildTransaction("img");
        return true;
    }

    private boolean addMusic(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = params.getString("MUSIC_URL");
        // The media object is set first, and the shared title, summary and thumbnail step then
        // adds to the same message.
        mediaMessage.mediaObject = musicObject;

        if (!addTitleSummaryAndThumb(context, mediaMessage, params)) {
            return false;
        }

        request.transaction = buildTransaction("music");
        return true;
    }

    private boolean addVideo(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = params.getString("VIDEO_URL");
        mediaMessage.mediaObject = videoObject;

        if (!addTitleSummaryAndThumb(context, mediaMessage, params)) {
            return false;
        }

        request.transaction = buildTransaction("video");
        return true;
    }

    private boolean addPage(@NonNull Context context, @NonNull SendMessageToWX.Req request, @NonNull WXMediaMessage mediaMessage, @NonNull Bundle params) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = params.getString("PAGE_URL");
        mediaMessage.mediaObject = webpageObject;

        if (!addTitleSummaryAndThumb(context, mediaMessage, params)) {
            return false;
        }

        request.transaction = buildTransaction("webpage");
        return true;
    }

    /**
     * Appends the current time in milliseconds to the type; for example "img" at 12345 ms gives
     * "img12345", and a null type gives just "12345". Every caller here passes a literal type.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
