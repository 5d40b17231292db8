/*
 * Picks the menu kit from the configured panel type. 1 gives BlueMeshTopMenuKit, 2 gives
 * BlueMeshGroupPanelTopMenuKit and 3 gives the group kit. 0 and any other value fall back to the
 * single device kit.
 */
package com.tuya.smart.rnplugin.tyrcttopbar.topbar;

import com.tuya.smart.panel.reactnative.config.PanelConfig;

public class TopMenuKitFactory {

    public static BaseTopMenuKit getTopMenuKit(PanelConfig panelConfig) {
        int panelType = panelConfig.getPanelType();
        switch (panelType) {
            case 1:
                return new BlueMeshTopMenuKit(panelConfig);
            case 2:
                return new BlueMeshGroupPanelTopMenuKit(panelConfig);
            case 3:
                return new GroupPanelTopMenuKit(panelConfig);
            case 0:
            default:
                return new SmartPanelTopMenuKit(panelConfig);
        }
    }
}
