/*
 * Classifies an activity's simple name into a page source code: 1 for the listed RN panel
 * activities, 2 for the web view container, 3 for Flutter, and 0 otherwise.
 */
package com.syteno.netaudit.event;

import java.util.ArrayList;
import java.util.List;

public class EventSourceUtil {
    public static final int SOURCE_H5 = 2;
    public static final int SOURCE_RN = 1;
    private static List<String> RnPages = new ArrayList<>();
    private static List<String> RnWebPages = new ArrayList<>();
    private static final String FLUTTER_PAGE = "TuyaBoostFlutterActivity";
    private static final String WEBVIEW_CONTAINER = "com.tuya.smart.jsbridge.base.webview.WebViewActivity";

    static {
        RnPages.add("TYRCTSmartCameraPanelActivity");
        RnPages.add("TYRCTSmartPanelActivity");
        RnPages.add("TYRCTSmartPanelHDActivity");
        RnPages.add("TYRCTSmartCameraHDPanelActivity");
        RnPages.add("SmartDeviceActivity");
        RnPages.add("SmartDeviceHDActivity");
        RnWebPages.add("SmartDeviceActivity");
        RnWebPages.add("SmartDeviceHDActivity");
    }

    public static int getSource(String pageName) {
        if (RnPages.contains(pageName)) {
            //rn面板
            return SOURCE_RN;
        }
        // The check runs on the container's full class name, so the simple name WebViewActivity
        // matches as a substring.
        if (WEBVIEW_CONTAINER.contains(pageName)) {
            //h5
            return SOURCE_H5;
        }
        if (pageName.contains(FLUTTER_PAGE)) {
            //flutter页面
            return 3;
        }
        return 0; //other
    }

    /**
     * The two device activities are in both lists, so they are RN sources whose panel info is read
     * as a Uri.
     */
    public static boolean isH5panel(String pageName) {
        return RnWebPages.contains(pageName);
    }
}
