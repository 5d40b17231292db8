/*
 * Lets a web page pick one local image, crop it, upload it, and get back a JSON result through a
 * bridge callback. selectSingleImage opens a bottom dialog that launches the crop screen.
 * cropImageAfter takes that screen's result, saves the bitmap as a JPEG in the cache and starts
 * the upload. The upload model reports back as Messages to handleMessage, which answers the
 * callback stored by cropImageAfter. The loading indicator shown before the upload is hidden again
 * there.
 */
package com.tuya.smart.jsbridge.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.business.bean.Response;
import com.syteno.stencil.utils.StorageUtil;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.rpc.model.UploadFileModel;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.DialogUtil;
import com.syteno.stencil.utils.ImageUtil;

import java.io.File;

import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public class FileUploadPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Replaced on every cropImageAfter call and read again when the asynchronous upload result
     * arrives, so a second call made before the first upload finishes redirects that result to the
     * newer callback.
     */
    private CompletionHandler<String> handler;
    private UploadFileModel mUploadFileModel;

    public FileUploadPresenter(Context context) {
        super(context);
        this.mContext = context;
        // Built with the presenter's mHandler, so upload outcomes come back as Messages to
        // handleMessage rather than through a direct callback.
        mUploadFileModel = new UploadFileModel(context, mHandler);
    }

    /**
     * Reports a failure as a serialized Response whose data holds errorCode REQUEST_SERVER_FAIL
     * and the given message. Nothing is sent if no callback has been stored.
     */
    private void uploadFailCallBack(String errorMsg) {
        if (handler != null) {
            Response response = new Response();
            response.setSuccess(true);
            JSONObject json = new JSONObject();
            json.put("errorCode", Response.REQUEST_SERVER_FAIL);
            json.put("errorMsg", errorMsg);
            response.setData(json);
            handler.complete(JSON.toJSONString(response));
        }
    }

    /**
     * Handles the crop screen's result. A non-OK resultCode answers the callback with
     * REQUEST_SERVER_USER_CANCEL and stops. Otherwise the bitmap in the "data" extra is
     * compressed, written to a cache file and uploaded under the given width. The outcome reaches
     * the callback later through handleMessage, or at once through uploadFailCallBack if the image
     * cannot be read or saved.
     */
    public void cropImageAfter(final String width, int resultCode, Intent data, CompletionHandler<String> cb) {
        this.handler = cb;
        // A cancelled crop is answered with an empty errorMsg and no toast, unlike the load
        // failures below.
        if (Activity.RESULT_OK != resultCode) {
            if (handler != null) {
                Response response = new Response();
                response.setSuccess(true);
                JSONObject json = new JSONObject();
                json.put("errorCode", Response.REQUEST_SERVER_USER_CANCEL);
                json.put("errorMsg", "");
                response.setData(json);
                handler.complete(JSON.toJSONString(response));
            }
            return;
        }
        Bitmap photo;
        // A null Intent or missing extras makes getExtras or get throw, which lands here and is
        // reported as an image load failure. A non-Bitmap value fails the cast the same way.
        try {
            Bundle extras = data.getExtras();
            photo = (Bitmap) extras.get("data");
        } catch (Exception e) {
            e.printStackTrace();
            uploadFailCallBack(mContext.getString(R.string.image_load_failure));
            return;
        }
        if (photo != null) {
            byte[] bytes = ImageUtil.compressImageOnByteArray(photo, 200);
            String userId = TuyaHomeSdk.getUserInstance().getUser().getUid();
            // The name is the user id, the current millis and a random int from 0 to 99, so uid
            // "u1", millis 1234 and random 57 give "u1123457.jpg". The same string is the upload
            // key and the local file name.
            String imageUri = userId + System.currentTimeMillis() + (int) (Math.random() * 100) + ".jpg";
            String absolutePath = StorageUtil.getTuyaDeletableCacheDirectory(mContext) + "h5" + File.separator + imageUri;
            // The upload only starts once the bytes are on disk, because the model is handed the
            // File, not the byte array.
            boolean result = FileUtil.byteToFile(bytes, absolutePath);
            if (result) {
                // The loading indicator stays up until handleMessage receives a result message for
                // this upload.
                ProgressUtil.showLoading(mContext, "");
                mUploadFileModel.upload(imageUri, new File(absolutePath), "image", width, null);
            } else {
                ToastUtil.showToast(mContext, R.string.image_load_failure);
                uploadFailCallBack(mContext.getString(R.string.image_load_failure));
            }
        } else {
            ToastUtil.showToast(mContext, R.string.image_load_failure);
            uploadFailCallBack(mContext.getString(R.string.image_load_failure));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes are handled as failures: msg.obj is a Result whose error text goes to the
            // page and into a toast.
            case 1001:
            case 1003: {
                ProgressUtil.hideLoading();
                Result result = (Result) msg.obj;
                uploadFailCallBack(result.error);
                ToastUtil.showToast(mContext, result.error);
                break;
            }
            // On success the Result carries the model's FileUploadData, whose cloudKey and endUri
            // are returned to the page.
            case 1004: {
                ProgressUtil.hideLoading();
                Result result = (Result) msg.obj;
                UploadFileModel.FileUploadData uploadFileData = (UploadFileModel.FileUploadData) result.obj;
                if (handler != null) {
                    Response response = new Response();

                    response.setSuccess(true);
                    JSONObject data = new JSONObject();
                    data.put("cloudKey", uploadFileData.cloudKey);
                    data.put("endUri", uploadFileData.endUri);
                    response.setData(data);
                    handler.complete(JSON.toJSONString(response));
                }
                break;
            }
            default:
        }
        // The base presenter still sees every message, including the ones handled above.
        return super.handleMessage(msg);
    }

    /**
     * Shows a bottom dialog offering only the local-image choice. The requestCode is passed to
     * startActivityForResult so the caller can match the crop screen's answer.
     */
    public void selectSingleImage(final Activity activity, final int requestCode) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.dialog_choose_image_source, null);
        final Dialog dialog = new Dialog(activity, R.style.Theme_CustomDialog_Animation_Fullscreen);
        // The camera option is hidden, so the choices left are local pick and cancel.
        view.findViewById(R.id.choose_from_camera).setVisibility(View.GONE);
        view.findViewById(R.id.choose_from_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent("com.syteno.action.CROP");
                // "return-data" asks the crop screen to put the bitmap in the result Intent, which
                // is where cropImageAfter reads it from the "data" extra.
                photoPickerIntent.putExtra("return-data", true);
                photoPickerIntent.putExtra("outputX", 50);
                photoPickerIntent.putExtra("outputY", 50);
                photoPickerIntent.setClass(activity, CropActivity.class);
                activity.startActivityForResult(photoPickerIntent, requestCode);
                // Dismissed after launching, so the dialog does not remain behind the crop screen.
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DialogUtil.customBottomDialog(dialog, view, activity);
    }
}
