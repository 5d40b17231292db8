/*
 * Tests the device's hgw version and pv against fixed thresholds. When either test reports true,
 * it starts an update check, logs a stat event and returns 0; otherwise it returns 2.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.upgrade.TYRCTUpdateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关版本判断以及升级
 */
public class HgwVersionCheck extends BaseClickDeal<DeviceBean> {

    private Activity mActivity;

    public HgwVersionCheck(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel() {

    }

    private void statEvent(DeviceBean deviceBean, String version) {
        ProductBean productBean = deviceBean.getProductBean();
        // No event is sent when there is no ProductBean, no UiInfo, or no registered StatService.
        if (productBean == null) {
            return;
        }

        UiInfo uiInfo = productBean.getUiInfo();
        if (uiInfo == null) {
            return;
        }

        StatService service = (StatService) MicroServiceManager.getInstance()
                .findServiceByInterface(StatService.class.getName());
        if (service != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uiVersion", uiInfo.getUi());
            map.put("pId", deviceBean.getProductId());
            // Both version values are packed into one JSON string under the "result" key; hgw is
            // null when the device has no HgwBean.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hgw", version);
            jsonObject.put("pv", deviceBean.getPv());
            map.put("result", jsonObject.toJSONString());
            service.event("d97f4f3a949d98c95cc1f63b3215c7d4", map);
        }
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        String hgwVersion = null;
        // Without an HgwBean the version stays null and is passed as-is to checkHgwLastVersion.
        HgwBean hgwBean = deviceBean.getHgwBean();
        if (hgwBean != null) {
            hgwVersion = hgwBean.version;
        }

        // A true result from either test (3.5 for hgw, 2.3 for pv) is enough, and the update check
        // is started before the stat event is logged.
        if (TuyaUtil.checkHgwLastVersion(hgwVersion, 3.5F) || TuyaUtil.checkPvLastVersion(deviceBean.getPv(), 2.3F)) {
            TYRCTUpdateUtil.getInstance(mActivity).check();
            statEvent(deviceBean, hgwVersion);
            return 0;
        } else {
            return 2;
        }


    }
}
