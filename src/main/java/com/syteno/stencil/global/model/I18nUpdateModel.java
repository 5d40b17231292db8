package com.syteno.stencil.global.model;

import android.os.Handler;
import android.os.Looper;

import com.syteno.stencil.utils.TYRCTFileUtil;
import com.tuya.smart.home.sdk.LocalPanels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a product's language package (its texts by language, as JSON) from the cloud into the
 * file TYRCTFileUtil names for it; the end goes to the listener on the main thread.
 */
public class I18nUpdateModel {

    public interface I18nUpdateListener {
        void onFailure(String errorCode, String errorMsg);

        void onSuccess();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private I18nUpdateListener mListener;

    public void setListener(I18nUpdateListener listener) {
        mListener = listener;
    }

    public void updateI18nFromServer(String productId, long i18nTime) {
        String json = LocalPanels.i18n(productId, i18nTime);
        if (json == null) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onFailure(TuyaUIDownloadManager.ERROR_NOT_FOUND, "no language package for " + productId);
            });
            return;
        }
        File file = new File(TYRCTFileUtil.getI18nFileName(productId, i18nTime));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onFailure(TuyaUIDownloadManager.ERROR_IO, e.getMessage());
            });
            return;
        }
        mHandler.post(() -> {
            if (mListener != null) mListener.onSuccess();
        });
    }

    public void onDestroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
