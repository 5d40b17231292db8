package com.tuya.smart.ipc.old.panelmore.utils;

import com.syteno.stencil.bean.PanelMenuBean;
import com.tuya.smart.camera.ui.old.R;

import java.util.ArrayList;

/**
 * The settings screens' menus.
 */
public final class WidgetUtil {

    private WidgetUtil() {
    }

    /** The night vision modes to choose from: auto (id 0), off (id 2) and on (id 4). */
    public static ArrayList<PanelMenuBean> getCameraSetNightModeMenu() {
        int[] ids = {0, 2, 4};
        int[] texts = {R.string.ipc_basic_night_vision_auto, R.string.ipc_basic_night_vision_off, R.string.ipc_basic_night_vision_on};
        ArrayList<PanelMenuBean> menu = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            PanelMenuBean bean = new PanelMenuBean();
            bean.setId(ids[i]);
            bean.setStringId(texts[i]);
            menu.add(bean);
        }
        return menu;
    }
}
