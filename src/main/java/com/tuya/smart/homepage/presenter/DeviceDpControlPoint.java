/*
 * Builds a map of statistics parameters describing a control action on one data point of a device
 * or a group, and sends it as a stat event when run. The bean decides which fields get filled:
 * device fields come from a DeviceBean, group fields from a GroupBean, and the rest are empty
 * strings. Language, timestamp, app version and app id are added from the application context each
 * time the map is built. As a Runnable, run builds and sends the event and logs any exception
 * instead of throwing it.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.utils.CommonDevicePoint;
import com.tuya.smart.homepage.utils.LanguageUtils;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceDpControlPoint implements CommonDevicePoint, Runnable {

    private static final String TAG = "DeviceDpControlPoint";

    private String dpId;
    /**
     * A bean that is neither a DeviceBean nor a GroupBean, or is null, leaves device_id, group_id,
     * pid, cap, standard and category empty.
     */
    private Object bean;
    public DeviceDpControlPoint(String dpId, Object bean) {
        this.dpId = dpId;
        this.bean = bean;
    }

    @Override
    public Map<String, String> generateCommonParams() {

        DeviceBean deviceBean = null;
        GroupBean groupBean = null;
        if (bean instanceof DeviceBean) {
            deviceBean = (DeviceBean) bean;
        } else if (bean instanceof GroupBean) {
            groupBean = (GroupBean) bean;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("dp_id", dpId);
        paramMap.put("device_id", deviceBean != null ? deviceBean.getDevId() : "");
        // Empty for a device; for a group, its id converted to a string.
        paramMap.put("group_id", groupBean != null ? String.valueOf(groupBean.getId()) : "");
        paramMap.put("pid", deviceBean != null ? deviceBean.getProductId() : (groupBean == null ? "" : groupBean.getProductId()));
        // Only devices give a capability, and only when they have a product bean; groups and
        // devices without one get "".
        paramMap.put("cap", String.valueOf(deviceBean != null ? deviceBean.getProductBean() != null ? deviceBean.getProductBean().getCapability() : "" : ""));

        paramMap.put("lang", LanguageUtils.getCurrentLanguage(MicroContext.getApplication()));
        // Taken when the map is built, so each run gets a fresh time.
        paramMap.put("time", String.valueOf(System.currentTimeMillis()));
        paramMap.put("versionCode", MicroContext.getLauncherApplicationAgent().getAppVersion());
        paramMap.put("source", String.valueOf(MicroContext.getApplication().getResources().getInteger(R.integer.appId)));
        // For a device without a product bean this is "" and does not fall back to the group
        // branch; otherwise it is "true" or "false".
        paramMap.put("standard", deviceBean != null ? deviceBean.getProductBean() != null ? String.valueOf(deviceBean.getProductBean().isStandard()) : "" : groupBean != null ? String.valueOf(groupBean.isStandard()) : "");
        paramMap.put("category", deviceBean != null ? deviceBean.getProductBean() != null ? deviceBean.getProductBean().getCategory() : "" : groupBean != null ? groupBean.getCategory() : "");
        return paramMap;
    }

    @Override
    public void run() {
        // Catches failures from both the application-context lookups and the stat call, so run
        // never throws.
        try {
            StatUtil.setStatEvent("ty_4aI2AmzP2xCwbiqjRJFsFjyX1ncZhJxz", generateCommonParams());
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
    }
}
