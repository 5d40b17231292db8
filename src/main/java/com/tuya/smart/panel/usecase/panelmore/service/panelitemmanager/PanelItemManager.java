/*
 * Keeps a single shared IPanelItem slot in a lazily created singleton; each setPanelItem call
 * replaces the previous value, and getPanelItem returns null until one is set.
 */
package com.tuya.smart.panel.usecase.panelmore.service.panelitemmanager;

public class PanelItemManager {
    private PanelItemManager() {}

    private static class Holder {
        private static final PanelItemManager instance = new PanelItemManager();
    }

    public static PanelItemManager getInstance() {
        return Holder.instance;
    }

    private IPanelItem panelItem;

    public IPanelItem getPanelItem() {
        return panelItem;
    }

    public void setPanelItem(IPanelItem panelItem) {
        this.panelItem = panelItem;
    }

}
