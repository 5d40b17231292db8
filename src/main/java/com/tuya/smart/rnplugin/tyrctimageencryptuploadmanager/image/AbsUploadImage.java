/*
 * Uploads a batch of images. For each image it resolves a local path, asks the server for a
 * storage signature, encrypts the file with the returned localKey, and PUTs the encrypted copy to
 * the signed URL. After a successful PUT it calls the subclass's saveImage. Failures at any step
 * go to uploadFail. Each result emits a "batchUploadProgress" event with running counts. When
 * successes plus failures reach the image count, or after cancellation, a second event marked
 * complete lists the outcomes. The work runs on the ThreadEnv io pool and on OkHttp threads, so
 * the result recorders are synchronized and the call list is guarded by its own lock.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.image;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventUtil;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbsUploadImage {
    private final static String TAG="AbsUploadImage";

    private ReactContext mContext;

    protected String mDevId;

    /**
     * Expected number of results. The batch counts as complete when mSuccess.size() + mFail.size()
     * equals this value. It stays 0 when the image list is null.
     */
    private int mImageSize;

    protected UploadImageBusiness mUploadBusiness;

    private String mTaskId;

    /**
     * Calls are added on worker threads and cancelled from cancelTask or onDestroy, so every
     * access locks on the list itself.
     */
    private final List<Call> mUploadCalls = new ArrayList<>();

    private List<ImageOldBean> mSuccess=new ArrayList<>(9);

    private List<ImageOldBean> mFail=new ArrayList<>(9);

    /**
     * App-specific external "Image" directory. Encrypted copies are written here under the
     * original file name, and cancelTask deletes the files in it.
     */
    private File mImageCacheFile;

    /**
     * Once set, events leave out the error map, the final lists come back empty, and every later
     * sendEvent also emits the complete event.
     */
    private boolean isCancel;

    /**
     * Called after a successful PUT with the signed URL. By then the bean has originPath,
     * destPath, localKey, cloudKey and the encrypted fileSize filled in.
     */
    abstract void saveImage(String params,ImageOldBean bean);

    public AbsUploadImage(ReactApplicationContext context, String taskId, String deviceId, List<ImageOldBean> imageList){
        mContext=context;
        mTaskId=taskId;
        mDevId=deviceId;
        mUploadBusiness=new UploadImageBusiness();
        mImageCacheFile = context.getExternalFilesDir("Image");
        if (imageList==null){
            return;
        }
        // The count is set before any work is scheduled, so the completion check already knows the
        // total when the first result arrives.
        mImageSize=imageList.size();
        for (ImageOldBean imageBean : imageList) {
            if (!TextUtils.isEmpty(imageBean.image)&&imageBean.image.startsWith("file://")){
                imageBean.image=imageBean.image.replace("file://","");
            }else if (!TextUtils.isEmpty(imageBean.image)&&!imageBean.image.startsWith("file://")){
                imageBean.image=getImagePath(Uri.parse(imageBean.image));
            }
            // Only schedules the work and returns at once, so results can arrive in any order.
            encrypt(imageBean);
        }
    }

    private void encrypt(final ImageOldBean bean){
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // A null path becomes "", which never exists, so the image fails through the
                // branch below.
                final File originFile = new File(bean.image == null ? "" : bean.image);
                // A missing file is logged and counted as a failure.
                if(originFile.exists()&&originFile.isFile()){
                    // WebP files are rejected before a signature is requested. They are reported
                    // with code and message "APP_ERROR_NO_SUPPORT_WEBP" and no server request is
                    // made.
                    if (ImageUtil.isWebp(originFile)){
                        BusinessResponse businessResponse = new BusinessResponse();
                        businessResponse.setErrorCode("APP_ERROR_NO_SUPPORT_WEBP");
                        businessResponse.setErrorMsg("APP_ERROR_NO_SUPPORT_WEBP");
                        uploadFail(bean.image,"","",businessResponse);
                        return;
                    }
                    // Sends the file name, its extension and its byte length. A server failure is
                    // recorded with the server's response. On success the image moves on to
                    // encryption and upload.
                    mUploadBusiness.getImageStoragePath(mDevId, originFile.getName(), getFileExtension(originFile), originFile.length(), new Business.ResultListener<StorageSign>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, StorageSign storageSign, String apiName) {
                            uploadFail(bean.image, "","",bizResponse);
                        }

                        @Override
                        public void onSuccess(BusinessResponse businessResponse, StorageSign storageSign, String apiName) {
                            upload(bean, originFile, storageSign);
                        }
                    });
                }else{
                    L.d(TAG,"originFile no exist");
                    uploadFail(bean.image,"","",localError("originFile no exist"));
                }
            }
        });
    }

    /**
     * Returns the text after the last dot. "photo.jpg" gives "jpg" and "a.tar.gz" gives "gz". A
     * name with no dot, or with its only dot at index 0 such as ".nomedia", gives "".
     */
    private static String getFileExtension(File file) {
        String name = file.getName();
        if (name.lastIndexOf(".") == -1 || name.lastIndexOf(".") == 0) {
            return "";
        } else {
            name = name.substring(name.lastIndexOf(".") + 1);
            return name;
        }
    }

    /**
     * Builds an error with an empty code, so failures found locally reach JavaScript with code ""
     * and the given message.
     */
    private static BusinessResponse localError(String msg) {
        BusinessResponse response = new BusinessResponse();
        response.setErrorCode("");
        response.setErrorMsg(msg);
        return response;
    }

    /**
     * Cancels every call recorded so far. The list is never cleared, so calls that have already
     * finished are included.
     */
    private void cancelUploadCalls() {
        synchronized (mUploadCalls) {
            for (Call call : mUploadCalls) {
                call.cancel();
            }
        }
    }

    /**
     * Reads the upload headers from the signature. cloudKey identifies the stored object in
     * events, and localKey is the encryption key. A missing header is sent as an empty string,
     * except Authorization, which is added only when present.
     */
    private void upload(final ImageOldBean bean, final File originFile, final StorageSign storageSign) {
        if (storageSign==null){
            L.d(TAG,"sign == null ");
            uploadFail(bean.image,"","",localError("sign == null"));
            return;
        }
        final String cloudKey = (String) storageSign.getHeaders().get("cloudKey");
        final String localKey = (String) storageSign.getHeaders().get("localKey");
        String contentType = (String) storageSign.getHeaders().get("Content-Type");
        String msDate = (String) storageSign.getHeaders().get("x-ms-date");
        String blobType = (String) storageSign.getHeaders().get("x-ms-blob-type");
        String date = (String) storageSign.getHeaders().get("Date");
        // Encrypts with localKey into the cache directory under the original name; if that returns
        // null the image is counted as a failure.
        final File destFile = EncryptUtils.encryptFile(localKey, originFile, mImageCacheFile + File.separator + originFile.getName());
        if(destFile==null){
            L.d(TAG,"destFile == null ");
            uploadFail(originFile.getAbsolutePath(),"",cloudKey,localError("destFile == null"));
            return;
        }
        // A null Content-Type header becomes "" for both the media type and the request header.
        MediaType mediaType = MediaType.parse(contentType == null ? "" : contentType);
        Request.Builder uploadImageRequest = new Request.Builder().url(storageSign.getUrl())
                .put(RequestBody.create(mediaType, destFile))
                .addHeader("Content-Type", contentType == null ? "" : contentType)
                .addHeader("x-ms-date", msDate == null ? "" : msDate)
                .addHeader("x-ms-blob-type", blobType == null ? "" : blobType)
                .addHeader("Date", date == null ? "" : date);
        String auth = (String) storageSign.getHeaders().get("Authorization");
        if (auth != null) {
            uploadImageRequest.addHeader("Authorization", auth);
        }
        // Derives a client from the shared network client with 60-second connect, read and write
        // timeouts for the PUT.
        final OkHttpClient uploadClient = TuyaSmartNetWork.getOkHttpClient().newBuilder().writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // Every call is kept, so cancelTask can stop all requests of the batch.
        final Call uploadCall = uploadClient.newCall(uploadImageRequest.build());
        // The call is recorded before enqueue, so a cancel that happens afterwards can reach it.
        synchronized (mUploadCalls) {
            mUploadCalls.add(uploadCall);
        }
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BusinessResponse response = new BusinessResponse();
                response.setErrorCode("");
                response.setErrorMsg(e.getMessage());
                uploadFail(originFile.getAbsolutePath(), destFile.getAbsolutePath(), cloudKey, response);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For OkHttp, isSuccessful means a 2xx status. The bean is filled in here and the
                // encrypted copy is left on disk for the subclass.
                if (response.isSuccessful()) {
                    bean.originPath = originFile.getAbsolutePath();
                    bean.destPath = destFile.getAbsolutePath();
                    bean.localKey = localKey;
                    bean.cloudKey = cloudKey;
                    bean.fileSize = destFile.length();
                    saveImage(storageSign.getUrl(), bean);
                }else {
                    BusinessResponse fail = new BusinessResponse();
                    // The HTTP status is stored as a string, so a 403 response becomes error code
                    // "403".
                    fail.setErrorCode(response.code()+"");
                    fail.setErrorMsg(response.message());

                    uploadFail(originFile.getAbsolutePath(),destFile.getAbsolutePath(),cloudKey,fail);
                }

            }
        });
    }

    /**
     * Returns null when the query fails or finds no row; encrypt then counts the image as a
     * failure.
     */
    private String getImagePath(Uri selectedImage) {
        String imagePath = null;
        Cursor cursor = mContext.getContentResolver().query(
                selectedImage, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * Records a finished image, with the URL as its fileId. It deletes the encrypted copy at
     * destPath and emits progress. The synchronized lock keeps the counts read in sendEvent
     * consistent with each other.
     */
    protected synchronized void uploadSuccess(String originPath,String destPath, String url){
        ImageOldBean imageBean = new ImageOldBean();
        imageBean.fileId = url;
        imageBean.image = originPath;
        mSuccess.add(imageBean);
        delFile(new File(destPath));
        sendEvent(destPath,url,null);
    }

    /**
     * Records a failed image with the error's message. destPath and url are "" when the failure
     * happened before encryption or before a signature existed.
     */
    protected synchronized void uploadFail(String originPath,String destPath, String url, BusinessResponse error){
        ImageOldBean imageBean = new ImageOldBean();
        imageBean.image = originPath;
        imageBean.error = error.getErrorMsg();
        L.d(TAG,"error:"+imageBean.error);
        mFail.add(imageBean);
        sendEvent(destPath,url,error);
    }

    /**
     * Maps a BusinessResponse to the {code, message} object used in event payloads.
     */
    private WritableMap generateError(BusinessResponse response) {
        WritableMap map = Arguments.createMap();
        map.putString("code", response.getErrorCode());
        map.putString("message", response.getErrorMsg());
        return map;
    }

    /**
     * Always emits a progress event with the current counts. It also emits the complete event when
     * the counts reach mImageSize or the task is cancelled. Example: for a batch of 3, after 2
     * successes the third result, a failure, sends uploaded 2 and failed 1, then a complete event.
     * cancelTask sends nothing itself, so the canceled completion appears on the next recorded
     * result.
     */
    private void sendEvent(String image,String fileId,BusinessResponse response){
        WritableMap map = Arguments.createMap();
        int sucSize = mSuccess.size();
        int failSize = mFail.size();

        map.putString("batchTaskId",mTaskId);
        map.putBoolean("complete",false);
        map.putInt("uploaded",sucSize);
        map.putInt("failed",failSize);
        map.putString("currentImage",image);
        map.putString("encryptFileId",fileId);
        if (response!=null&&!isCancel){
            map.putMap("error", generateError(response));
        }

        EventUtil.INSTANCE.sendEvent(mContext,"batchUploadProgress",map);
        if ((sucSize+failSize)==mImageSize||isCancel){
            WritableMap doneMap = Arguments.createMap();
            doneMap.putString("batchTaskId",mTaskId);
            doneMap.putBoolean("complete",true);
            doneMap.putInt("uploaded",sucSize);
            doneMap.putInt("failed",failSize);
            doneMap.putBoolean("canceled",isCancel);
            doneMap.putArray("uploadedImages",collectSuccessImages());
            doneMap.putArray("failedImages",collectFailedImages());
            EventUtil.INSTANCE.sendEvent(mContext,"batchUploadProgress",doneMap);
        }
    }

    /**
     * Returns an empty array after cancellation. Otherwise it lists each success as imagePath and
     * fileId.
     */
    private WritableArray collectSuccessImages(){
        WritableArray array = Arguments.createArray();
        if (isCancel){
            return array;
        }
        for (ImageOldBean success : mSuccess) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath",success.image);
            map.putString("fileId",success.fileId);
            array.pushMap(map);
        }
        return array;
    }

    /**
     * Returns an empty array after cancellation. Otherwise it lists each failure as imagePath and
     * error message.
     */
    private WritableArray collectFailedImages(){
        WritableArray array = Arguments.createArray();
        if (isCancel){
            return array;
        }
        for (ImageOldBean fail : mFail) {
            WritableMap map = Arguments.createMap();
            map.putString("imagePath",fail.image);
            map.putString("error",fail.error);
            array.pushMap(map);
        }
        return array;
    }

    /**
     * Deletes only the entries directly inside the directory. The directory itself is kept.
     */
    private void delImageCacheFile(File path){
        if (path==null||!path.exists()){
            return;
        }
        File[] files = path.listFiles();
        if (files!=null){
            for (File file : files) {
                delFile(file);
            }
        }
    }

    private void delFile(File file){
        if (file!=null&&file.exists()){
            file.delete();
        }
    }

    /**
     * Ignores task IDs other than this batch's. The flag is set first, so failures from the calls
     * cancelled next are reported as canceled. Then pending signature requests are stopped and the
     * encrypted copies are deleted.
     */
    public void cancelTask(String taskId){
        if (taskId.equals(mTaskId)){
            isCancel=true;
            cancelUploadCalls();
            if (mUploadBusiness!=null){
                mUploadBusiness.onDestroy();
            }
            delImageCacheFile(mImageCacheFile);
        }
    }

    /**
     * Unlike cancelTask, this does not set isCancel and does not delete cached files.
     */
    public void onDestroy(){
        // no upload call exists yet if every image failed before uploading
        cancelUploadCalls();
        mUploadBusiness.onDestroy();
    }
}
