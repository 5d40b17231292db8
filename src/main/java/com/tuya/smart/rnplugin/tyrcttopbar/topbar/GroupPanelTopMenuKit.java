/*
 * Top bar menu kit for group panels. The title comes from the cached group record. The more page
 * opens through the router with a bundle holding the menu type, device id, title and configured
 * group id.
 */
package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panel.reactnative.config.PanelConfig;
import com.tuya.smart.sdk.bean.GroupBean;

public class GroupPanelTopMenuKit extends BaseTopMenuKit {

    GroupPanelTopMenuKit(PanelConfig config) {
        super(config);
    }

    @Override
    public int getMenuType() {
        // Shared panels give 5 and others give 3. The same value is sent as the more page type in
        // gotoMoreActivity.
        return mConfig.isShareData() ? 5 : 3;
    }

    @Override
    public String getTitle() {
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mConfig.getGroupID());
        if (groupBean == null) {
            // An unknown group id gives an empty title instead of null, so the bundle and top bar
            // never get a null name.
            return "";
        }
        return groupBean.getName();
    }

    @Override
    public void gotoMoreActivity(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mConfig.getDeviceID());
        bundle.putString("extra_panel_name", getTitle());
        bundle.putLong("extra_panel_group_id", mConfig.getGroupID());
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "panelAction", bundle));
    }
}
