/*
 * Launches the system camera from a fragment to take a photo or record a video into a fixed
 * temporary file. openCamera builds the capture intent, removes any earlier file at the target
 * path, makes sure the directory exists, and passes an output Uri from getCaptureImageOutputUri.
 * The result comes back to the fragment's onActivityResult under PHOTO_REQUEST or VIDEO_REQUEST.
 * getPicFilename is public so the caller can find the same file afterwards, because both sides
 * build the path from getPicPath.
 */
package com.tuya.smart.sim.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.utils.FileUtil;
import com.syteno.stencil.provider.TuyaGWDetailContentProvider;
import com.syteno.stencil.utils.StorageUtil;

import java.io.File;

/**
 * 相机拍照
 *
 */
public class CameraPhotoUtils {
    public static final String TAG = "CameraPhotoUtils";

    /**
     * RESULT_FIRST_USER is 1, so photos use code 34 and videos use 35, and the fragment's result
     * handler tells the two apart by these codes.
     */
    public static final int PHOTO_REQUEST = Activity.RESULT_FIRST_USER + 33;
    public static final int VIDEO_REQUEST = Activity.RESULT_FIRST_USER + 34;
    public static final String TEMP_PHOTO_FILE_NAME = "img.jpeg";
    public static final String TEMP_VIDEO_FILE_NAME = "temp.mp4";

    public static void openCamera(Fragment fragment, boolean isVideo) {
        if (fragment == null || fragment.requireContext() == null) {
            return;
        }

        L.d(TAG, "openCamera.");

        Context mContext = fragment.requireContext();
        Intent cameraIntent = new Intent();
        if (isVideo) {
            // The duration limit set below is in seconds, so recording stops after 10 seconds.
            cameraIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            //设置视频录制的最长时间
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            //设置视频录制的分辨率
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        } else {
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Read permission lets the camera app use the content Uri that is built on API 24 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The path is the same on every call, so each capture replaces the previous one; for
        // example, a video goes to getPicPath plus temp.mp4.
        File photoFile = new File(getPicFilename(mContext, isVideo));

        // Deleting the file keeps a leftover from an earlier capture from staying at the output
        // path.
        if (photoFile.exists()) {
            FileUtil.deleteFileSafely(photoFile);
        }
        // The camera app cannot write into a missing directory, and the boolean result is not
        // checked here.
        mkPicDirs(mContext);
        Uri uri = getCaptureImageOutputUri(mContext, photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // Without a matching camera activity, startActivityForResult would throw
        // ActivityNotFoundException, so this branch only logs.
        if (cameraIntent.resolveActivity(mContext.getPackageManager()) != null) {
            L.d(TAG, "start to call camera.");

            if (isVideo) {
                fragment.startActivityForResult(cameraIntent, VIDEO_REQUEST);
            } else {
                fragment.startActivityForResult(cameraIntent, PHOTO_REQUEST);
            }
        } else {
            L.d(TAG, "failed to call system camera.");
        }
    }

    /**
     * Starts with a file Uri and switches to a FileProvider content Uri on API 24 and above when
     * an external cache directory exists, because handing a file Uri to another app there throws
     * FileUriExposedException. The authority is the package name plus .fileprovider, which must
     * match the provider declared in the manifest, and that provider's paths must cover imagePath.
     */
    public static Uri getCaptureImageOutputUri(@NonNull Context context, File imagePath) {
        Uri outputFileUri = Uri.fromFile(imagePath);
        if (context.getExternalCacheDir() != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            outputFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imagePath);
        }
        return outputFileUri;
    }

    public static String getPicFilename(Context context, boolean isVideo) {
        return getPicPath(context) + (isVideo ? TEMP_VIDEO_FILE_NAME : TEMP_PHOTO_FILE_NAME);
    }

    /**
     * The returned path always ends with a separator, so getPicFilename can append a file name
     * directly. API 24 and above uses the deletable cache directory and older versions use the
     * external cache directory, both under the head-picture subpath.
     */
    private static String getPicPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return StorageUtil.getTuyaDeletableCacheDirectory() +
                    TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH +
                    File.separator;
        }
        return StorageUtil.getExternalCacheDirectory(context, "") +
                TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH +
                File.separator;
    }

    private static boolean mkPicDirs(Context context) {
        File headPicPath = new File(getPicPath(context));
        // True when the directory already exists or was just created.
        return headPicPath.exists() || headPicPath.mkdirs();
    }

}
