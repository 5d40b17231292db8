package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import com.tuya.smart.panel.reactnative.config.PanelConfig;

/**
 * The top bar of a mesh device's panel: a shared device's menu is 4, one that supports groups 6, else 8 (the mesh
 * device presenters' menu types); its title and "more" page are the single device's.
 */
public class BlueMeshTopMenuKit extends SmartPanelTopMenuKit {

    BlueMeshTopMenuKit(PanelConfig config) {
        super(config);
    }

    @Override
    public int getMenuType() {
        if (mConfig.isShareData()) {
            return 4;
        }
        return isSupportGroup() ? 6 : 8;
    }
}
