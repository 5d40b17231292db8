/*
 * On a pad, returns a new list that copies the input items in order but drops text items carrying
 * one of a fixed set of tags; on other devices, or when the input is null, it returns the very
 * same list reference. Callers may therefore get either the original object or a fresh copy, and
 * the input list itself is never modified.
 */
package com.tuya.smart.panel.base.activity;

import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalListBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.syteno.stencil.utils.PadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 面板UI过滤，执行过程中不改变原始的列表
 *
 */
public class DeviceFilter {

    public static List<IUIItemBean> filter(List<IUIItemBean> uiList) {
        if (PadUtil.isPad() && uiList != null) {
            List<IUIItemBean> list = new ArrayList<>();
            for (int i = 0; i < uiList.size(); i++) {
                IUIItemBean def = uiList.get(i);
                if (def instanceof TextBean) {
                    String codeTag = ((TextBean) def).getTag();
                    IUIItemBean lastDef = null;
                    if (i > 0) {
                        lastDef = uiList.get(i - 1);
                    }
                    //跳过紧跟在第三方控制项之后的横向列表
                    if (def instanceof HorizontalListBean
                            && lastDef instanceof TextBean
                            && "third-party_control".equals(((TextBean) lastDef).getTag())) {
                        continue;
                    }
                    // The null check must come before the switch, because switching on a null
                    // String throws a NullPointerException; untagged text items are always kept.
                    if (codeTag == null) {
                        list.add(def);
                    } else {
                        switch (codeTag) {
                            case "scene_and_automation":
                            case "check_device_network":
                            case "add_icon_to_home_screen":
                            case "third-party_control":
                            case "sync_control":
                            case "sub_device_migrate":
                                // This continue applies to the enclosing for loop and skips the
                                // add below. For example, a text item tagged "sync_control" is
                                // dropped, while one tagged "other" falls out of the switch and is
                                // kept.
                                continue;
                        }
                        list.add(def);
                    }
                } else {
                    list.add(def);
                }
            }
            return list;
        } else {
            return uiList;
        }
    }
}
