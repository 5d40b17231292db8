/*
 * Starts a media pick from a bridge call. On the UI thread it builds an ImagePicker and an
 * ImageUploadCallBack and registers the callback for activity results and host lifecycle. It then
 * either requests the storage read permission, leaving ImageUploadCallBack to open the chooser
 * once it is granted, or opens the chooser straight away. A null context answers the handler at
 * once with RESPONSE_WEB_CONTAINER_INVALID.
 */
package com.tuya.smart.jsbridge.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class ImagePickerUtil {


    /**
     * Picks an image, cropped or not, or with hasVideo a video, and uploads the result under
     * bizCode; needCrop selects request code 3 instead of 4.
     */
    public static final void pickImageAndVideo(final boolean hasVideo,final String bizCode, final boolean needCrop, final boolean needStringify, final HybridContext context, final int userCancelCode,final CompletionHandler<Object> handler) {


        if (context != null) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isOrigin is false here, so images picked through uploadImage are uploaded
                    // rather than returned as bytes.
                    final ImagePicker imagePicker = new ImagePicker(context, hasVideo, needCrop ? ImagePicker.REQUEST_IMAGE_CROP_CODE : ImagePicker.REQUEST_IMAGE_CODE, bizCode, needCrop,needStringify,userCancelCode,false, handler);

                    ImageUploadCallBack    imageUploadCallBack = new ImageUploadCallBack(imagePicker,context);

                    // The callback is registered before the chooser or the permission request
                    // starts, so it is in place when their answers arrive.
                    context.addActivityEventListeners(imageUploadCallBack);
                    context.addLifecycleEventListener(imageUploadCallBack);

                    // The permission is requested only on API 23 and above, only when a permission
                    // interceptor exists, and only while the permission is currently denied;
                    // otherwise the chooser opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && context.getPermissionAwareInterceptor() != null
                            && context.getCurrentActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){

                        context.getPermissionAwareInterceptor().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},ImagePicker.REQUEST_PERMISSION_CODE,imageUploadCallBack);
                    }else {

                        imagePicker.selectSingleImage();

                    }
                }
            });


        } else {
            // Without a context there is nothing to show on, so the handler is answered right away
            // on the caller's thread.
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            if (needStringify) {
                handler.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(errorResponseData)));
            } else {
                handler.complete(JSON.toJSONString(errorResponseData));
            }
        }
    }

    /**
     * Follows the same flow as pickImageAndVideo but with request code 5, no video entry, an empty
     * bizCode and isOrigin set, so results go to sendImage and come back as image bytes.
     */
    public static final void pickImageOrigin( final HybridContext context,final boolean needCrop, final boolean needStringify,  final int userCancelCode, final CompletionHandler<Object> handler) {


        if (context != null) {

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ImagePicker imagePicker = new ImagePicker(context, false, ImagePicker.REQUEST_IMAGE_ORIGIN_CODE, "", needCrop,needStringify,userCancelCode,true, handler);

                    ImageUploadCallBack    imageUploadCallBack = new ImageUploadCallBack(imagePicker,context);

                    context.addActivityEventListeners(imageUploadCallBack);
                    context.addLifecycleEventListener(imageUploadCallBack);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && context.getPermissionAwareInterceptor() != null
                            && context.getCurrentActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){

                        context.getPermissionAwareInterceptor().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},ImagePicker.REQUEST_PERMISSION_CODE,imageUploadCallBack);
                    }else {

                        imagePicker.selectSingleImage();

                    }
                }
            });


        } else {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setErrorCode(ErrorResponseData.RESPONSE_WEB_CONTAINER_INVALID);
            if (needStringify) {
                handler.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(errorResponseData)));
            } else {
                handler.complete(JSON.toJSONString(errorResponseData));
            }
        }
    }

}
