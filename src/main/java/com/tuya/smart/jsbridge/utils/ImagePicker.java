/*
 * Runs one media pick for a hybrid web page. selectSingleImage shows a bottom chooser and launches
 * an album, crop or gallery activity with a request code. ImageUploadCallBack later sends the
 * activity result, by that code, to uploadImage, sendImage or uploadVideo. Images are either
 * returned inline as JPEG bytes, or written to the cache directory and uploaded; a picked video
 * file is uploaded, and each successful upload answers with its cloudKey. Every answer goes to the
 * one CompletionHandler as a fastjson string, wrapped in JSON.stringify(...) call text when
 * needStringify is set.
 */
package com.tuya.smart.jsbridge.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.common.internal.ByteStreams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.gallery.GalleryPickerAct;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.multimedia.crop.ImageLoader;
import com.syteno.stencil.utils.StorageUtil;
import com.tuya.smart.rpc.model.UploadFileModel;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ImagePicker {
    /**
     * Error code passed to uploadFailCallBack by ImageUploadCallBack when the storage read
     * permission is refused.
     */
    public static final int PERMISSION_DENY = 2002;
    /**
     * Activity request codes 3, 4, 5 and 6 are the values ImageUploadCallBack.onActivityResult
     * dispatches on, so they must stay distinct from one another.
     */
    public static final int REQUEST_IMAGE_CROP_CODE = 3;
    public static final int REQUEST_IMAGE_CODE = 4;
    public static final int REQUEST_VIDEO_ORIGIN_CODE = 6;
    /**
     * Upper bound on the decoded width of a non-cropped image in uploadImage; the sample size
     * doubles until the width fits under it.
     */
    public static final int MIN_WIDTH = 512;

    /**
     * Request code for the runtime storage-permission request; ImageUploadCallBack acts only on
     * permission results that carry it.
     */
    public static final int REQUEST_PERMISSION_CODE = 2;

    public static final int REQUEST_IMAGE_ORIGIN_CODE = 5;

    /**
     * Request code for the next launch; it starts as the constructor value and becomes
     * REQUEST_VIDEO_ORIGIN_CODE once the user picks the video entry in selectSingleImage.
     */
    private int mRequestCode;

    private HybridContext mContext;
    private CompletionHandler<Object> mHandle;

    private boolean mNeedCrop;
    /**
     * Cache file name generated when a crop is launched; uploadImage reads the cropped image back
     * under this name, so it is null until selectSingleImage has taken the crop path.
     */
    private String mPickName;
    private String mBizCode;
    private boolean mNeedStringify;
    /**
     * Error code sent when the user dismisses the chooser or an image activity returns a non-OK
     * result.
     */
    private int mUserCancelCode;
    /**
     * When true, uploadImage answers with the JPEG bytes instead of uploading them.
     */
    private boolean mIsOrigin;
    private boolean mHasVideo;

    /**
     * Upload client for this picker, used by both image and video uploads and released in
     * onDestroy.
     */
    private UploadFileModel mUploadFileModel;

    /**
     * Only stores the arguments and creates the upload model; nothing is shown until
     * selectSingleImage is called.
     */
    public ImagePicker(final HybridContext Context, boolean hasVideo, int requestCode, final String bizCode, boolean needCrop, boolean needStringify, int userCancelCode, boolean isOrigin, final CompletionHandler<Object> handler) {
        mContext = Context;
        mUploadFileModel = new UploadFileModel(mContext);
        mBizCode = bizCode;
        mNeedCrop = needCrop;
        mIsOrigin = isOrigin;
        mUserCancelCode = userCancelCode;
        mHandle = handler;
        mRequestCode = requestCode;
        mNeedStringify = needStringify;
        mHasVideo = hasVideo;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and writes it under the h5 folder of the deletable
     * cache directory on an IO thread, then starts the upload on the UI thread. The loading
     * indicator shown before the upload is hidden in both upload callbacks.
     */
    private void processAndUploadImage(final Bitmap bitmap) {

        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();
                // The name joins the user's uid, the current millisecond time and a random number
                // from 0 to 99, so repeated picks are unlikely to reuse a file name.
                final String picFileName = TuyaHomeSdk.getUserInstance().getUser()
                        .getUid() + System.currentTimeMillis() + (int)(Math.random() * 100) + ".jpg";
                String bmpFilePath = StorageUtil.getTuyaDeletableCacheDirectory(mContext) + "h5" + File.separator + picFileName;
                // On a false result from byteToFile nothing is uploaded: the user sees a toast and
                // the handler gets a REQUEST_SERVER_FAIL failure.
                if (FileUtil.byteToFile(data, bmpFilePath)) {

                    final String finalBmpFilePath = bmpFilePath;
                    // The loading dialog is a UI element, so it and the upload start are posted
                    // back to the UI thread from the IO worker.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.showLoading(mContext, "");
                            mUploadFileModel.upload(picFileName, new File(finalBmpFilePath), "image", mBizCode, new Business.ResultListener<UploadFileModel.FileUploadData>() {


                                @Override
                                public void onFailure(final BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String errorMsg) {
                                    // Upload callbacks post to the UI thread before hiding the
                                    // loading indicator and completing the handler.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.hideLoading();
                                            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, businessResponse.getErrorMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(final BusinessResponse businessResponse, final UploadFileModel.FileUploadData fileUploadData, String bizData) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.hideLoading();
                                            ResponseData responseData = new ResponseData();
                                            responseData.setSuccess(true);
                                            Map map = new HashMap();
                                            // On success the response data is a map with the
                                            // single key cloudKey taken from the upload result.
                                            map.put("cloudKey", fileUploadData.cloudKey);
                                            responseData.setData(map);

                                            if (mNeedStringify) {
                                                mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
                                            } else {
                                                mHandle.complete(JSON.toJSONString(responseData));
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });


                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, R.string.image_load_failure);
                            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
                        }
                    });

                }
            }
        });


    }


    /**
     * Returns a new bitmap rotated by angle degrees; createBitmap with filter true smooths the
     * resampled pixels. For 90 or 270 the width and height swap, so 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Answers with success set and the image bytes as data, with no upload involved.
     */
    private void sendOrigin(byte[] imageByte) {
        ResponseData responseData = new ErrorResponseData();
        responseData.setSuccess(true);
        responseData.setData(imageByte);
        if (mNeedStringify) {
            mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
        } else {
            mHandle.complete(JSON.toJSONString(responseData));
        }

    }

    /**
     * Answers with only mUserCancelCode set; success and message keep ErrorResponseData's
     * defaults.
     */
    private void userCancel() {
        ErrorResponseData errorResponseData = new ErrorResponseData();
        errorResponseData.setErrorCode(mUserCancelCode);
        if (mNeedStringify) {
            mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(errorResponseData)));
        } else {
            mHandle.complete(JSON.toJSONString(errorResponseData));
        }
    }

    /**
     * Called from ImageUploadCallBack.onHostDestroy to release the upload model.
     */
    public void onDestroy() {

        if (mUploadFileModel != null) {
            mUploadFileModel.onDestroy();
        }
    }



    /**
     * Shows a bottom chooser with one image entry, or with image and video entries when mHasVideo
     * is set. Cancelling answers with the cancel code; choosing launches an activity whose result
     * comes back through ImageUploadCallBack.
     */
    public void selectSingleImage() {
        String[] choices;
        if (mHasVideo){
            choices = new String[]{mContext.getResources().getString(R.string.select_image_from_album),
                    mContext.getResources().getString(R.string.select_video_from_album)};
        }else {
            choices = new String[]{mContext.getResources().getString(R.string.my_profile_choose_pic_from_local)};
        }
        FamilyDialogUtils.showBottomChooseDialog(mContext.getCurrentActivity(), choices, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onCancelClick() {
                userCancel();
            }

            @Override
            public void onChoose(int position) {

                Intent openAlbumIntent = null;
                // Position 0 is the image entry; any other position is treated as the video entry.
                if (position == 0) {
                    openAlbumIntent = new Intent();
                    if (mNeedCrop) {
                        // The generated name is kept in mPickName and appended to a content URI
                        // under the app's package authority, which CropActivity gets as
                        // EXTRA_OUTPUT; uploadImage rebuilds the same URI to read the crop back.
                        mPickName = TuyaHomeSdk.getUserInstance()
                                .getUser().getUid() + System.currentTimeMillis() + (int)(Math.random() * 100) + ".jpg";


                        openAlbumIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.parse(String.format("content://%s.hybrid.imageCrop?", mContext.getPackageName()) + "pic_name=" + mPickName));
                        openAlbumIntent
                                .setClass(mContext.getCurrentActivity(), CropActivity.class);


                    } else {
                        // Without cropping the system picker is opened with ACTION_PICK and an
                        // image MIME type, and the chosen item's URI comes back as the result
                        // intent's data.
                        openAlbumIntent.setAction(Intent.ACTION_PICK);
                        openAlbumIntent.setType("image/*");

                    }
                } else {
                    // Video results must reach uploadVideo, so the request code is replaced before
                    // launching the gallery picker, which is set to show only videos and skip its
                    // cutter.
                    mRequestCode = REQUEST_VIDEO_ORIGIN_CODE;
                    openAlbumIntent = new Intent(mContext, GalleryPickerAct.class);
                    openAlbumIntent.putExtra("isShowVideo",true);
                    openAlbumIntent.putExtra("isShowImage",false);
                    openAlbumIntent.putExtra("isSkipCutter",true);
                }

                // The activity is launched only through the context's launch interceptor; without
                // one, nothing opens and no result arrives.
                if (mContext.getActivityLaunchInterceptor() != null) {
                    mContext.getActivityLaunchInterceptor().startActivityForResult(openAlbumIntent, mRequestCode);
                }
            }
        });
    }


    /**
     * Handles REQUEST_IMAGE_ORIGIN_CODE results: it reads the picked image and answers with its
     * bytes through sendOrigin, re-encoding only images turned a quarter.
     */
    public void sendImage(Intent data, int resultCode) {
        byte[] bytes;
        // A missing handler, a missing intent or URI, or a non-OK result all take the failure
        // branch, so a cancelled pick here is reported as image_load_failure rather than with the
        // cancel code.
        if (mHandle != null && data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
            try {
                InputStream inputStream = mContext.getContentResolver().openInputStream(data.getData());
                int rotate = ImageLoader.getMetadataRotation(mContext, data.getData());
                // Both 90 and 270 (and their negatives) match, and the image is turned by the
                // angle from the metadata so it ends up upright.
                if (Math.abs(rotate) % 180 == 90) {
                    // A quarter-turned image is decoded, rotated and re-encoded at JPEG quality
                    // 100 so the returned bytes are upright.
                    Bitmap bitmap = rotatingImageView(rotate, BitmapFactory.decodeStream(inputStream));
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bytes = baos.toByteArray();


                } else {
                    // Other angles return the stream's bytes unchanged, in the file's own format.
                    bytes = ByteStreams.toByteArray(inputStream);
                }


                sendOrigin(bytes);
            } catch (IOException e) {
                // Only an IOException from opening or reading the stream is caught here.
                uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));

            }
        } else {
            ToastUtil.showToast(mContext, R.string.image_load_failure);
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
        }
    }

    /**
     * Reports a failure with the given code and message, and does nothing when there is no
     * handler; ImageUploadCallBack also calls it with PERMISSION_DENY.
     */
    public void uploadFailCallBack(int failCode, String message) {
        if (mHandle != null) {
            ErrorResponseData errorResponseData = new ErrorResponseData();
            errorResponseData.setSuccess(false);
            errorResponseData.setErrorCode(failCode);
            errorResponseData.setErrorMsg(message);

            if (mNeedStringify) {
                mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(errorResponseData)));
            } else {
                mHandle.complete(JSON.toJSONString(errorResponseData));
            }
        }
    }


    /**
     * Handles crop and plain image results, and also the non-OK branch of video results. A non-OK
     * resultCode answers with the cancel code before data is looked at.
     */
    public void uploadImage(Intent data, int resultCode) {
        if (Activity.RESULT_OK != resultCode) {

            if (mHandle != null) {
                userCancel();
            }
            return;
        }

        Bitmap bitmap;
        try {
            if (mNeedCrop) {
                // The cropped image is read back from the content URI built from mPickName, so
                // selectSingleImage must have taken the crop path on this same instance.
                bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(Uri.parse(String.format("content://%s.hybrid.imageCrop?", mContext.getPackageName()) + "pic_name=" + mPickName)),
                        null,
                        new BitmapFactory.Options());
            } else {


                Uri uri = data.getData();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth without allocating pixels; the real decode
                // opens the stream a second time because the first read has used it up.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(
                        mContext.getContentResolver().openInputStream(uri),
                        null,
                        options);
                // For example, an outWidth of 3000 steps to 1500, 750 and then 375, with scale 2,
                // 4 and then 8, so inSampleSize 8 decodes about 375 pixels wide. A width of 512 or
                // less keeps scale 1, as does -1 when the bounds could not be read.
                int width = options.outWidth;
                int scale = 1;
                // halve the sample size until the decoded width is at most MIN_WIDTH
                while (true) {
                    if (width > MIN_WIDTH) {
                        width /= 2;
                        scale *= 2;
                    } else {
                        break;
                    }
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(uri), null, options);
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The rotation is read from the picked URI after decoding, and only a quarter turn
                // replaces the bitmap with a rotated copy.
                int rotate = ImageLoader.getMetadataRotation(mContext, data.getData());
                if (Math.abs(rotate) % 180 == 90){
                    bitmap = rotatingImageView(rotate,bitmap);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null data intent on the plain path, ends with
            // image_load_failure and stops before the bitmap is used.
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
            return;
        }

        // A null bitmap means the decoder could not read the stream.
        if (bitmap != null) {
            // mIsOrigin decides between answering with JPEG bytes directly and uploading through
            // processAndUploadImage.
            if (mIsOrigin) {

                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                sendOrigin(baos.toByteArray());
            } else {
                processAndUploadImage(bitmap);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.image_load_failure);
            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, mContext.getString(R.string.image_load_failure));
        }

    }

    /**
     * Uploads the first video listed in the videoListJson extra returned by the gallery picker and
     * answers with its cloudKey.
     */
    public void uploadVideo(Intent data) {
        if (data != null) {
            String videosStr = data.getStringExtra("videoListJson");
            JSONArray jsonArray = JSON.parseArray(videosStr);
            // A null parse result or a null first entry returns without answering the handler.
            if (jsonArray == null) return;
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) return;
            String videoUri = jsonObject.getString("videoUri");
            File file = new File(videoUri);
            // Size in megabytes: 50,000,000 bytes is about 47.7 and is refused with a toast, while
            // 41,943,040 bytes is exactly 40.0 and passes, because the test is strictly greater
            // than 40.
            double fileSize = file.length() / (double) (1024 * 1024);
            if (fileSize > 40d) {
                ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.video_size_limit_40MB));
                return;
            }
            ProgressUtil.showLoading(mContext, "");
            L.d("upload video file size",String.valueOf(fileSize));
            // The upload uses the file's own name and the type video; the callbacks work like the
            // image upload's.
            mUploadFileModel.upload(file.getName(), file, "video", mBizCode, new Business.ResultListener<UploadFileModel.FileUploadData>() {
                @Override
                public void onFailure(final BusinessResponse businessResponse, UploadFileModel.FileUploadData fileUploadData, String errorMsg) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.hideLoading();
                            uploadFailCallBack(ErrorResponseData.REQUEST_SERVER_FAIL, businessResponse.getErrorMsg());
                        }
                    });
                }

                @Override
                public void onSuccess(final BusinessResponse businessResponse, final UploadFileModel.FileUploadData fileUploadData, String bizData) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.hideLoading();
                            ResponseData responseData = new ResponseData();
                            responseData.setSuccess(true);
                            Map map = new HashMap();
                            map.put("cloudKey", fileUploadData.cloudKey);
                            responseData.setData(map);

                            if (mNeedStringify) {
                                mHandle.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(responseData)));
                            } else {
                                mHandle.complete(JSON.toJSONString(responseData));
                            }
                        }
                    });
                }
            });

        }
    }

}
