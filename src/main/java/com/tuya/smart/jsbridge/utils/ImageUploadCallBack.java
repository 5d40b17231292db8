/*
 * Receives the results of one ImagePicker run and passes them on. Permission answers open the
 * chooser or report PERMISSION_DENY, and activity results are dispatched by request code. Host
 * destruction releases the picker's upload model. The callback removes itself from activity events
 * after the first activity result it receives, or after a refused permission, but stays registered
 * for lifecycle events.
 */
package com.tuya.smart.jsbridge.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.ActivityEventListener;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.PermissionListener;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class ImageUploadCallBack implements PermissionListener, ActivityEventListener,LifecycleEventListener {

    private ImagePicker mImagePicker;

    private HybridContext mContext;



    public ImageUploadCallBack(ImagePicker imagePicker,HybridContext context ){

        mImagePicker = imagePicker;

        mContext = context;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // One pick takes one result; a later pick registers its own listener.
        mContext.removeActivityEventListeners(this);
        // Codes 3 and 4 share uploadImage and code 5 goes to sendImage; a result with any other
        // request code is dropped, the listener having already been removed.
        if (ImagePicker.REQUEST_IMAGE_CROP_CODE == requestCode || ImagePicker.REQUEST_IMAGE_CODE == requestCode) {
            mImagePicker.uploadImage(data,resultCode);
        } else if(ImagePicker.REQUEST_IMAGE_ORIGIN_CODE == requestCode ){
            mImagePicker.sendImage(data,resultCode);
        } else if(ImagePicker.REQUEST_VIDEO_ORIGIN_CODE == requestCode) {
            // A cancelled video pick answers with the caller's cancel code through uploadImage's cancel path.
            if (resultCode == Activity.RESULT_OK) {
                mImagePicker.uploadVideo(data);
            } else {
                mImagePicker.uploadImage(data, resultCode);
            }
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Host destruction releases the picker's upload model; the other three lifecycle hooks do
        // nothing.
        if (mImagePicker != null){
            mImagePicker.onDestroy();
        }
    }

    @Override
    public void onHostStop() {

    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a READ_EXTERNAL_STORAGE entry under REQUEST_PERMISSION_CODE triggers any action;
        // every path returns true, including other request codes and lists without that
        // permission.
        if (requestCode == ImagePicker.REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length ; i++){
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])){
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (mImagePicker != null) {
                            // Once granted, the chooser opens now, finishing the flow that
                            // pickImageAndVideo or pickImageOrigin put off for the permission.
                            mImagePicker.selectSingleImage();
                        }
                        return true;
                    }else {
                        // A refused pick takes no result, so a later pick's result is not its own.
                        mContext.removeActivityEventListeners(this);
                        if (mImagePicker != null) {

                            mImagePicker.uploadFailCallBack(ImagePicker.PERMISSION_DENY, mContext.getString(R.string.ty_permission_tip_write_storage));
                        }
                        return true;
                    }

                }
            }

            return true;
        }

        return true;
    }
}
