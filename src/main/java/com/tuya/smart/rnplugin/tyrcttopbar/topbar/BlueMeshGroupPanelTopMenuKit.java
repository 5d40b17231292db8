package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import com.tuya.smart.panel.reactnative.config.PanelConfig;

/**
 * The top bar of a mesh group's panel: a shared group's menu is 5, else 7 (the mesh group presenters' menu types);
 * its title and "more" page are the group's.
 */
public class BlueMeshGroupPanelTopMenuKit extends GroupPanelTopMenuKit {

    BlueMeshGroupPanelTopMenuKit(PanelConfig config) {
        super(config);
    }

    @Override
    public int getMenuType() {
        return mConfig.isShareData() ? 5 : 7;
    }
}
