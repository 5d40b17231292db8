package com.tuya.smart.rnplugin.tyrctfilemanager.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.rnplugin.tyrctfilemanager.bean.UploadFileBean;
import com.tuya.smart.rnplugin.tyrctfilemanager.business.UploadFileBusiness;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestBody;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One file's upload: the cloud names where to store it (its URL, bucket, key and record id, with
 * the headers to send), the file is put there with its progress in percent, and the cloud is told
 * the file is stored.
 */
public class FileUpload {

    /** Told how the upload goes. */
    public interface OnUploadListener {
        void onFailure(String code, String error);

        void onProgress(long progress);

        void onSuccess(String result);
    }

    private final UploadFileBean fileBean;
    private final UploadFileBusiness business = new UploadFileBusiness();
    private Call call;
    private volatile boolean destroyed;

    public FileUpload(UploadFileBean fileBean) {
        this.fileBean = fileBean;
    }

    public UploadFileBean getFileBean() {
        return fileBean;
    }

    public void upload(final OnUploadListener listener) {
        final File file = fileBean.getFilePath() == null ? null : new File(fileBean.getFilePath());
        if (file == null || !file.isFile()) {
            listener.onFailure("FILE_NOT_FOUND", "no file at " + fileBean.getFilePath());
            return;
        }
        business.getOssUrl(fileBean, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String result, String apiName) {
                listener.onFailure(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, String result, String apiName) {
                JSONObject sign = JSON.parseObject(result);
                if (sign == null || sign.getString("url") == null) {
                    listener.onFailure("NO_STORAGE", "the cloud named no storage for " + fileBean.getFileName());
                    return;
                }
                put(file, sign, listener);
            }
        });
    }

    private void put(File file, final JSONObject sign, final OnUploadListener listener) {
        fileBean.setBucket(sign.getString("bucket"));
        fileBean.setCloudKey(sign.getString("cloudKey"));
        RequestBody body = RequestBody.create(MediaType.parse(fileBean.getContentType() == null ? "" : fileBean.getContentType()), file);
        Request.Builder request = new Request.Builder().url(sign.getString("url"))
                .put(new ProgressRequestBody(body, new ProgressRequestListener() {
                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                        if (contentLength > 0) {
                            listener.onProgress(bytesWritten * 100 / contentLength);
                        }
                    }
                }));
        JSONObject headers = sign.getJSONObject("headers");
        if (headers != null) {
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                request.addHeader(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        call = TuyaSmartNetWork.getOkHttpClient().newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!destroyed) {
                    listener.onFailure("UPLOAD_FAILED", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                response.close();
                if (destroyed) {
                    return;
                }
                if (!response.isSuccessful()) {
                    listener.onFailure(String.valueOf(response.code()), response.message());
                    return;
                }
                business.saveOssUrl(fileBean.getDevId(), sign.getIntValue("id"), fileBean.getBucket(), fileBean.getCloudKey(),
                        new Business.ResultListener<String>() {
                            @Override
                            public void onFailure(BusinessResponse r, String result, String apiName) {
                                listener.onFailure(r.getErrorCode(), r.getErrorMsg());
                            }

                            @Override
                            public void onSuccess(BusinessResponse r, String result, String apiName) {
                                listener.onSuccess(result);
                            }
                        });
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        if (call != null) {
            call.cancel();
        }
        business.onDestroy();
    }
}
