/*
 * Top bar menu kit for single device panels. The title and group support both come from the cached
 * device record. The more page opens through the router unless isVDevice is set, in which case
 * only a toast is shown.
 */
package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.reactnative.config.PanelConfig;
import com.tuya.smart.rnplugin.tyrcttopbar.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

public class SmartPanelTopMenuKit extends BaseTopMenuKit {

    SmartPanelTopMenuKit(PanelConfig config) {
        super(config);
    }

    @Override
    public int getMenuType() {
        // Shared panels report 4 whatever their group support. Otherwise the type is 2 when the
        // cached device supports groups, and 1 when it does not or is missing from the cache.
        if (mConfig.isShareData()) {
            return 4;
        } else {
            return isSupportGroup() ? 2 : 1;
        }
    }

    @Override
    public String getTitle() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mConfig.getDeviceID());
        if (deviceBean == null) {
            return "";
        }
        return deviceBean.getName();
    }

    @Override
    public void gotoMoreActivity(Activity activity) {
        // Returns before the bundle is built, so no route is executed for such panels.
        if (mConfig.isVDevice()) {
            ToastUtil.showToast(activity, R.string.taste_device_support);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mConfig.getDeviceID());
        bundle.putString("extra_panel_name", getTitle());
        // -1 stands for no group here, while the group kit passes the configured group id.
        bundle.putLong("extra_panel_group_id", -1L);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "panelAction", bundle));
    }

    boolean isSupportGroup() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mConfig.getDeviceID());
        // A device absent from the cache counts as not supporting groups.
        return deviceBean != null && deviceBean.isSupportGroup();
    }

}
