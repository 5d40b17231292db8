package com.syteno.stencil.utils;

import java.io.File;

/** The H5 panels on this device. */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** Whether the H5 panel of the given UI ("name_version") is downloaded. */
    public static boolean isH5UIExists(String ui) {
        return new File(new File(TYRCTFileUtil.h5Root(), ui), TYRCTFileUtil.H5_INDEX).isFile();
    }
}
