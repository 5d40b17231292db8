/*
 * Turns home item beans into the displayed list: unshared items first, then a share tip followed
 * by the shared items. When there is nothing to show, the list holds a single empty placeholder.
 */
package com.tuya.smart.homepage.utils;

import com.tuya.smart.homepage.bean.HomeUIEmpty;
import com.tuya.smart.homepage.bean.HomeUIShareTip;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemUIUtil {
    private ItemUIUtil() {

    }

    public static List<IHomeUIItem> generateShownData(List<HomeItemUIBean> originList) {
        List<IHomeUIItem> shownList = new ArrayList<>();
        if (originList == null || originList.isEmpty()) {
            shownList.add(new HomeUIEmpty());
            return shownList;
        }
        List<HomeItemUIBean> noShareItems = new ArrayList<>();
        List<HomeItemUIBean> shareItems = new ArrayList<>();
        // Splitting into two lists keeps each group's original order, so [A shared, B, C shared]
        // becomes [B, tip, A, C]. With no shared items, no tip is added.
        for (HomeItemUIBean b : originList) {
            if (b.isShared()) {
                shareItems.add(b);
            } else {
                noShareItems.add(b);
            }
        }
        shownList.addAll(noShareItems);
        if (!shareItems.isEmpty()) {
            shownList.add(new HomeUIShareTip());
            shownList.addAll(shareItems);
        }
        return shownList;
    }

    /**
     * Any non-zero switch status shows the switch, not just 1.
     */
    public static boolean isShowSwitch(HomeItemUIBean bean) {
        return bean.getSwitchStatus() != 0;
    }

}
