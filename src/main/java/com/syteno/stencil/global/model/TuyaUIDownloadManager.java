package com.syteno.stencil.global.model;

import android.os.Handler;
import android.os.Looper;

import com.syteno.stencil.utils.TYRCTFileUtil;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads panels from the cloud into their folders (see TYRCTFileUtil): a React Native panel
 * into rn/, any other into h5/. Each download is known by the id it was started for (the device's
 * id, or the product's for a panel opened from its UI info), its group id and its type (1: a
 * device, 2: a group); its progress and end go to the registered listeners on the main thread.
 */
public final class TuyaUIDownloadManager {
    public static final String ERROR_NOT_FOUND = "PANEL_NOT_FOUND";
    public static final String ERROR_IO = "PANEL_IO";

    public interface OnUIDownloadListener {
        void onDownloadProgress(String id, Long groupId, int type, int progress);

        void onDownloadSuccess(String id, Long groupId, int type);

        void onDownloadFailure(String id, Long groupId, int type, String code, String msg);
    }

    private static final TuyaUIDownloadManager INSTANCE = new TuyaUIDownloadManager();
    private final List<OnUIDownloadListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private TuyaUIDownloadManager() {
    }

    public static TuyaUIDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(OnUIDownloadListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unregister(OnUIDownloadListener listener) {
        listeners.remove(listener);
    }

    /** A device's (type 1) or group's (type 2) panel "uiName_version". */
    public void startDownloader(DeviceBean deviceBean, long groupId, int type, String uiName, String version) {
        String id = type == 1 ? deviceBean.getDevId() : String.valueOf(groupId);
        // the panel's kind is its product's, as the checks read it (a group's device carries only the product)
        String uiType = deviceBean.getProductBean() != null && deviceBean.getProductBean().getUiInfo() != null
                ? deviceBean.getProductBean().getUiInfo().getType() : deviceBean.getUiType();
        File dest = "RN".equals(uiType)
                ? new File(TYRCTFileUtil.rnUIStoragePath(TYRCTFileUtil.generateRNFileDirName(uiName, version, deviceBean.getAppRnVersion())))
                : new File(TYRCTFileUtil.h5Root(), uiName + "_" + version);
        download(id, groupId, type, uiName + "_" + version, dest);
    }

    /** A panel opened from its UI info alone (a React Native panel). */
    public void startDownloader(int type, String uiName, String version, String appRnVersion, String uiType, String phase) {
        File dest = "RN".equals(uiType)
                ? new File(TYRCTFileUtil.rnUIStoragePath(TYRCTFileUtil.generateRNFileDirName(uiName, version, appRnVersion)))
                : new File(TYRCTFileUtil.h5Root(), uiName + "_" + version);
        download(uiName, -1L, type, uiName + "_" + version, dest);
    }

    private void download(String id, long groupId, int type, String ui, File dest) {
        File source = LocalPanels.ui(ui);
        File[] files = source == null ? null : source.listFiles();
        if (files == null) {
            post(l -> l.onDownloadFailure(id, groupId, type, ERROR_NOT_FOUND, "no panel " + ui));
            return;
        }
        try {
            dest.mkdirs();
            for (int i = 0; i < files.length; i++) {
                copy(files[i], new File(dest, files[i].getName()));
                int progress = (i + 1) * 100 / files.length;
                post(l -> l.onDownloadProgress(id, groupId, type, progress));
            }
            post(l -> l.onDownloadSuccess(id, groupId, type));
        } catch (IOException e) {
            post(l -> l.onDownloadFailure(id, groupId, type, ERROR_IO, e.getMessage()));
        }
    }

    private interface Call {
        void on(OnUIDownloadListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            List<OnUIDownloadListener> now;
            synchronized (this) {
                now = new ArrayList<>(listeners);
            }
            for (OnUIDownloadListener l : now) call.on(l);
        });
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File c : children) copy(c, new File(to, c.getName()));
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }
}
