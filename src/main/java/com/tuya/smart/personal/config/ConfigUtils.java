/*
 * Looks up per-entry link settings for the personal center from TuyaConfig under the group
 * "personcenter:config", keyed by the entry names declared here.
 */
package com.tuya.smart.personal.config;

import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.android.tangram.api.TypeWrapper;
import com.tuya.smart.personal.config.bean.LinkBean;

public class ConfigUtils {
    public static final String GROUP = "personcenter:config";
    public static final String SCAN = "scan";
    public static final String SETTING = "setting";
    public static final String MESSAGE_CENTER = "message_center";
    public static final String HELP_CENTER = "help_center";
    public static final String FAMILY_MANAGER = "family_manager";
    public static final String PANEL_DEBUG = "panel_debug";
    public static final String MORE_SERVICE="more_service";


    public static LinkBean path(String name) {
        return path(name, "");
    }

    public static LinkBean path(String name, String link) {
        return path(name, link, true);
    }

    /**
     * Builds a LinkBean from the link and show flag and passes it with the name to TuyaConfig. The
     * shorter overloads default to an empty link and a shown entry. The empty anonymous
     * TypeWrapper subclass keeps LinkBean as its generic type argument at runtime.
     */
    public static LinkBean path(String name, String link, boolean isShow) {
        LinkBean linkBean = new LinkBean();
        linkBean.setLink(link);
        linkBean.setShow(isShow);
        return TuyaConfig.path(GROUP).value(name, linkBean, new TypeWrapper<LinkBean>() {
        });
    }
}
