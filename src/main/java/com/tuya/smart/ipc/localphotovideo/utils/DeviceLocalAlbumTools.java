package com.tuya.smart.ipc.localphotovideo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.io.File;

import io.reactivex.Observable;

/**
 * The phone's copies of a camera's own album files (thumbnails, pictures, recordings): whether one is a
 * readable picture or a recording, deleting one, decoding one, showing one in a view.
 */
public class DeviceLocalAlbumTools {

    public interface AlbumCallback {
        void onError(String msg);
    }

    private AlbumCallback mCallback;

    public void setCallback(AlbumCallback callback) {
        mCallback = callback;
    }

    /** Whether the file decodes as a picture. */
    public static boolean checkImgAvailable(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /** Whether the recording is there and holds something. */
    public static boolean checkVideoAvailable(String path) {
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** The picture decoded (null when it isn't one). */
    public static void getBitmapViaFresco(String path, BitmapCallback callback) {
        callback.onBitmap(checkImgAvailable(path) ? BitmapFactory.decodeFile(path) : null);
    }

    /** Shows the picture in the view (on the main thread) when it is a readable one; emits whether it did. */
    public static Observable<Boolean> loadImgViaFresco(DraweeView<GenericDraweeHierarchy> view, String path) {
        return Observable.fromCallable(() -> checkImgAvailable(path)).doOnNext(available -> {
            if (available) {
                view.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.fromFile(new File(path)))
                        .setOldController(view.getController())
                        .build());
            }
        });
    }
}
