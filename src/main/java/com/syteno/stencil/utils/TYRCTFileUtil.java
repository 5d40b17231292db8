package com.syteno.stencil.utils;

import com.tuya.smart.utils.FileUtil;

import java.io.File;

/**
 * Where the panels' files lie: each React Native panel in its own folder under rn/ (named by its UI
 * id, UI version and React Native version, holding main.jsbundle), a split panel's own part beside
 * it (split.jsbundle), H5 panels under h5/ (index.html) and language packages under i18n/.
 */
public final class TYRCTFileUtil {
    public static final String RN_BUNDLE = "main.jsbundle";
    public static final String RN_SPLIT_BUNDLE = "split.jsbundle";
    public static final String H5_INDEX = "index.html";

    private TYRCTFileUtil() {
    }

    public static String rnRoot() {
        return StorageUtil.getTuyaCacheDirectory() + File.separator + "rn";
    }

    public static String h5Root() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + "h5";
    }

    public static String generateRNFileDirName(String uiId, String uiVersion, String appRnVersion) {
        return appRnVersion == null || appRnVersion.isEmpty() ? uiId + "_" + uiVersion : uiId + "_" + uiVersion + "_" + appRnVersion;
    }

    public static String rnUIStoragePath(String uiPath) {
        return rnRoot() + File.separator + uiPath;
    }

    public static boolean isRNUIExists(String uiId, String uiVersion, String appRnVersion) {
        return new File(rnUIStoragePath(generateRNFileDirName(uiId, uiVersion, appRnVersion)), RN_BUNDLE).isFile();
    }

    public static boolean isRNSplitUIExists(String uiId, String uiVersion, String appRnVersion) {
        return new File(rnUIStoragePath(generateRNFileDirName(uiId, uiVersion, appRnVersion)), RN_SPLIT_BUNDLE).isFile();
    }

    /** Removes the folders of the panel that a broken download left without any bundle. */
    public static void checkRNsUI(String uiId) {
        File[] dirs = new File(rnRoot()).listFiles();
        if (dirs == null) return;
        for (File dir : dirs) {
            if (dir.isDirectory() && dir.getName().startsWith(uiId + "_")
                    && !new File(dir, RN_BUNDLE).isFile() && !new File(dir, RN_SPLIT_BUNDLE).isFile()) {
                FileUtil.delete(dir);
            }
        }
    }

    /** Removes an H5 panel's folder that a broken download left without its page. */
    public static void checkTheUi(String ui, boolean isRN) {
        File dir = isRN ? new File(rnUIStoragePath(ui)) : new File(h5Root(), ui);
        if (dir.isDirectory() && !new File(dir, isRN ? RN_BUNDLE : H5_INDEX).isFile()) {
            FileUtil.delete(dir);
        }
    }

    public static String getI18nFileName(String productId, long i18nTime) {
        return StorageUtil.getTuyaCacheDirectory() + File.separator + "i18n" + File.separator + productId + "_" + i18nTime + ".json";
    }

    public static boolean isI18nExists(String productId, long i18nTime) {
        return new File(getI18nFileName(productId, i18nTime)).isFile();
    }

}
