/*
 * Collects the data-point entries a panel published and the entries later reported as put, and
 * decides, when the caller asks, whether to launch the comment guide. googleComment needs three
 * things: a configuration switch turned on, at least two devices in the home, and both lists
 * holding the same set of entries. The lists only grow, and nothing in this class clears them.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.google.comment.api.TuyaGoogleCommentService;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyatangramapi.TangramApiService;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeManager {

    private final List<String> mPublishDps = new ArrayList<>();
    private final List<String> mPutDps = new ArrayList<>();

    /**
     * Compares the lists as sets. Both must be non-empty and of the same length, and every element
     * of each must appear in the other. Example: [a, b] and [b, a] match. [a, a] and [a, b] fail
     * because b is missing from the first list. [a, a, b] and [a, b, b] match even though their
     * counts differ.
     */
    private boolean checkContentEqual(List<String> b, List<String> a) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        } else if (a.size() != b.size()) {
            return false;
        }
        boolean isAInBContains = true;
        for (String item : a) {
            if (!b.contains(item)) {
                isAInBContains = false;
                break;
            }
        }
        if (!isAInBContains) {
            return false;
        }

        boolean isBInAContains = true;
        for (String item : b) {
            if (!a.contains(item)) {
                isBInAContains = false;
                break;
            }
        }
        return isBInAContains;

    }

    /**
     * Returns false when the configuration service is absent. Otherwise it reads
     * deviceControlSwitch under the path googleComment:config, defaulting to false.
     */
    private boolean isReport() {
        TangramApiService tangramApiService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        return tangramApiService == null ? false : tangramApiService.path("googleComment:config").valueBoolean("deviceControlSwitch", false);
    }

    /**
     * A gid of 0 is rejected at once. Owned and shared devices of the home are added together,
     * with a null list counting as zero. Two or more devices pass, for example one owned plus one
     * shared.
     */
    private boolean hasEnoughDevices(long gid) {
        if (gid == 0)
            return false;
        List<DeviceBean> deviceBeanList = InnerDeviceCoreProxy.getDeviceListByGid(gid);
        int deviceCount = deviceBeanList == null ? 0 : deviceBeanList.size();

        List<DeviceBean> shareDevBeanList = InnerDeviceCoreProxy.getShareDeviceListByGid(gid);
        deviceCount += shareDevBeanList == null ? 0 : shareDevBeanList.size();

        return deviceCount >= 2;
    }

    public void addPublishSuccessDps(String result) {
        mPublishDps.add(result);
    }

    public void addPutSuccessDps(String result) {
        mPutDps.add(result);
    }

    /**
     * The conditions short-circuit from left to right, so device lists are read only when the
     * switch is on. The guide is launched with the application context, so no activity is needed.
     */
    public void googleComment(long gid) {
        if (isReport() && hasEnoughDevices(gid) && checkContentEqual(mPublishDps, mPutDps)) {
            // 多设备
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            TuyaGoogleCommentService tuyaGoogleCommentService = (TuyaGoogleCommentService) MicroContext.getServiceManager().findServiceByInterface(TuyaGoogleCommentService.class.getName());
            if (tuyaGoogleCommentService != null) {
                tuyaGoogleCommentService.LaunchGoogleCommentGuide(TuyaSdk.getApplication().getApplicationContext(), bundle);
            }
        }
    }
}
