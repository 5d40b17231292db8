/*
 * Uploads a file in two asynchronous stages. First it fetches an upload signature with method
 * "PUT". Then it PUTs the file through the shared OkHttp client to the signed URL, with the signed
 * headers. Each stage reports to the model's handler through resultError or resultSuccess with one
 * of the WHAT_ codes, and also to an optional listener. On success, the listener receives
 * FileUploadData with the signature's end URI and cloud key. The second stage runs only from the
 * first stage's success callback.
 */
package com.tuya.smart.rpc.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rpc.business.UploadBusiness;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileModel extends BaseModel {
    /**
     * Message codes sent to the handler: 1001/1002 report the signature stage and 1003/1004 report
     * the file stage.
     */
    public static final int WHAT_UPLOAD_SIGN_ERROR = 1001;
    public static final int WHAT_UPLOAD_SIGN_SUCCESS = 1002;
    public static final int WHAT_UPLOAD_FILE_ERROR = 1003;
    public static final int WHAT_UPLOAD_FILE_SUCCESS = 1004;

    private UploadBusiness uploadBusiness = new UploadBusiness();

    public UploadFileModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    public UploadFileModel(Context ctx) {
        super(ctx);
    }

    public void upload(String fileName, File uploadFile, String type, String biz, Business.ResultListener<FileUploadData> callback) {
        // The method is fixed to "PUT", matching the put request that fileUpload builds.
        uploadBusiness.getStorageUploadSign(fileName, type, "PUT", biz, new Business.ResultListener<StorageSign>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, StorageSign storageSign, String errorMessage) {
                // The handler gets the server error code and message; the listener gets null data
                // and an empty message.
                resultError(WHAT_UPLOAD_SIGN_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                if (callback != null) {
                    callback.onFailure(bizResponse, null, "");
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, StorageSign storageSign, String errorMessage) {
                // Signature success is reported before the upload starts, so the handler sees both
                // stages succeed separately.
                resultSuccess(WHAT_UPLOAD_SIGN_SUCCESS,"");
                fileUpload(storageSign, uploadFile, callback);
            }
        });
    }


    private void fileUpload(StorageSign storageSign, File file, Business.ResultListener<FileUploadData> callback) {
        // A missing signature or an empty URL fails the file stage with empty codes and makes no
        // network call.
        if (null == storageSign || TextUtils.isEmpty(storageSign.getUrl())) {
            resultError(WHAT_UPLOAD_FILE_ERROR, "", "");
            if (callback != null) {
                callback.onFailure(new BusinessResponse(), null, "");
            }
            return;
        }

        // String.valueOf turns a missing Content-Type header into the text "null" rather than
        // throwing.
        MediaType mediaType = MediaType.parse(String.valueOf(storageSign.getHeaders().get("Content-Type")));
        Request.Builder builder = new Request.Builder()
                .url(storageSign.getUrl())
                .put(RequestBody.create(mediaType, file));
        // Every header from the signature is copied onto the request unchanged.
        for (Map.Entry<String, String> header : storageSign.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        TuyaSmartNetWork.getOkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The IOException message is used as both the error code and the error
                        // message.
                        resultError(WHAT_UPLOAD_FILE_ERROR, e.getMessage(), e.getMessage());
                        if (callback != null) {
                            callback.onFailure(new BusinessResponse(), null, "");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // onResponse runs for every HTTP status, including error codes, so the
                        // status is checked before success is reported.
                        if (!response.isSuccessful()) {
                            // The HTTP status code, as text, becomes the error code, for example
                            // "403".
                            resultError(WHAT_UPLOAD_FILE_ERROR, String.valueOf(response.code()), response.message());
                            if (callback != null) {
                                callback.onFailure(new BusinessResponse(), null, "");
                            }
                            return;
                        }
                        // The handler and the listener each get their own FileUploadData built
                        // from the same two signature fields.
                        resultSuccess(WHAT_UPLOAD_FILE_SUCCESS, new FileUploadData(storageSign.getEndUri(), storageSign.getCloudkey()));
                        if (callback != null) {
                            callback.onSuccess(new BusinessResponse(), new FileUploadData(storageSign.getEndUri(), storageSign.getCloudkey()), "");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Forwards teardown to the signature request's business object.
        uploadBusiness.onDestroy();
    }

    /**
     * Result of a successful upload: the end URI and cloud key from the signature.
     */
    public static class FileUploadData {
        public String endUri;

        public String cloudKey;

        public FileUploadData(String endUri, String cloudKey) {
            this.endUri = endUri;
            this.cloudKey = cloudKey;
        }
    }
}
