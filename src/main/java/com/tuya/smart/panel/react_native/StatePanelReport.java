/*
 * Sends React Native panel lifecycle events to the statistics service and crash context to the
 * crash service. Each call looks these services up again by interface name from the service
 * manager. Each report is skipped silently when its service is not found. The two load callbacks
 * add the panel's UI id, UI version, device id and mode to the caller's map. For a single device,
 * or a group of type 0, 2 or 4, they also add its RN version and product id. Then they send the
 * map; the two differ only in event id.
 */
package com.tuya.smart.panel.react_native;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.crashcaught.report.api.TuyaCrashService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.reactnative.util.ITYReactNativeReport;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StatePanelReport implements ITYReactNativeReport {

    /**
     * Flattens the launch bundle into string pairs through toString and sends them as one event. A
     * null bundle is still reported, with a single error entry instead of the pairs.
     */
    @Override
    public void eventLaunchOption(Bundle launchOption) {
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null){
            Map<String, String> params = new HashMap<>();
            if (launchOption != null){
                Set<String> keys = launchOption.keySet();
                for (String key : keys){
                    Object value = launchOption.get(key);
                    // Null values are dropped, since calling toString on them would throw.
                    if (value != null){
                        params.put(key,value.toString());
                    }
                }
            }else {
                params.put("error", "launchOption is null");
            }
            service.event("9e7d74c3fe6603225648cec2f58557ca", params);
        }
    }

    /**
     * Forwards an exception raised on the RN side to the crash service with the caller's context,
     * text and extra map; without that service nothing happens.
     */
    @Override
    public void eventReportJavaException(Context context, HashMap<String, Object> extra, String info) {
        TuyaCrashService crashService = MicroContext.getServiceManager().findServiceByInterface(TuyaCrashService.class.getName());
        if (crashService != null){
            crashService.reportJavaCrashForRn(context,info,extra);
        }
    }

    /**
     * Sends the config map as a page-start event, then gives the same map as a JSON string to the
     * crash service as its global parameters. The two lookups are independent, so either report
     * can go out without the other.
     */
    @Override
    public void eventReportRNPageStart(Bundle launchOption, Map<String, String> configInfoMap) {
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null)
            service.event("3e37eb7af82e97c76e89a22050650af1", configInfoMap);

        TuyaCrashService crashService = MicroContext.getServiceManager().findServiceByInterface(TuyaCrashService.class.getName());

        if (crashService != null) {
            JSONObject object = new JSONObject(configInfoMap);
            crashService.reportGlobalParams(object.toString());
        }
    }

    /**
     * Adds its keys to the caller's configInfo in place before sending it, so the caller sees the
     * added entries afterwards.
     */
    @Override
    public void eventReportReactInstanceLoaded(Bundle launchOption, HashMap<String, String> configInfo) {
        String devId = PanelActivityParameterUtil.getPanelDeviceID(launchOption);
        configInfo.put("uiId", PanelActivityParameterUtil.getUIID(launchOption));
        configInfo.put("uiVersion", PanelActivityParameterUtil.getUIVersion(launchOption));
        configInfo.put("devId", devId);
        configInfo.put("mode", "0");
        DeviceBean deviceBean = null;
        // A group id of -1 selects the direct device lookup; any other id goes through the group
        // bean, e.g. gid 7 with a type-2 group has PanelUtils build a DeviceBean from it.
        long gid = PanelActivityParameterUtil.getGroupId(launchOption);
        // An empty device id skips both lookups: devId is still put, possibly empty or null, and
        // rnVersion and pId stay absent.
        if (!TextUtils.isEmpty(devId)) {
            if (gid == -1L) {
                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            } else {
                GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(gid);
                // Only groups of type 0, 2 or 4 become a DeviceBean; a missing group or any other
                // type leaves deviceBean null and the version keys unset.
                if (bean != null && (bean.getType() == 0 || bean.getType() == 2 || bean.getType() == 4)) {
                    deviceBean = PanelUtils.getDeviceBeanInstance(bean);

                }
            }
            if (deviceBean != null) {
                configInfo.put("rnVersion", deviceBean.getAppRnVersion());
                configInfo.put("pId", deviceBean.getProductId());

            }
        }
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event("25a34577024c0354260420d454760c63", configInfo);
        }
    }

    /**
     * Same steps and keys as eventReportReactInstanceLoaded, with a different event id; keep both
     * in step when changing which keys are added.
     */
    @Override
    public void eventReportReactViewLoaded(Bundle launchOption, HashMap<String, String> configInfo) {
        String devId = PanelActivityParameterUtil.getPanelDeviceID(launchOption);
        configInfo.put("uiId", PanelActivityParameterUtil.getUIID(launchOption));
        configInfo.put("uiVersion", PanelActivityParameterUtil.getUIVersion(launchOption));
        configInfo.put("devId", devId);
        configInfo.put("mode", "0");
        DeviceBean deviceBean = null;
        long gid = PanelActivityParameterUtil.getGroupId(launchOption);
        if (!TextUtils.isEmpty(devId)) {
            if (gid == -1L) {
                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            } else {
                GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(gid);
                if (bean != null && (bean.getType() == 0 || bean.getType() == 2 || bean.getType() == 4)) {
                    deviceBean = PanelUtils.getDeviceBeanInstance(bean);

                }
            }
            if (deviceBean != null) {
                configInfo.put("rnVersion", deviceBean.getAppRnVersion());
                configInfo.put("pId", deviceBean.getProductId());

            }
        }
        StatService service = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (service != null) {
            service.event("4dE5EKaIZlxiUDzhSnryl", configInfo);
        }
    }
}
