package com.tuya.smart.homepage.view.api;

import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialog;

import java.util.List;

/** The home page's view as its data point control presenter drives it. */
public interface IDpControlView {
    /** A data point was sent from the card's shortcut (uiId, the command, whether by an admin). */
    void onQuickContorlDpReslut(String uiId, String dps, boolean isAdmin);

    /** The card's switch was sent. */
    void onSwitchContorlDpReslut(String uiId, String dps, boolean isAdmin);

    void showToast(int stringRes);

    /** Shows the shortcut dialog with its pages (of a device, or null for a group); null when none shows. */
    ShortcutDialog showBottomSheetDpDialog(List<ContentViewPagerBean> pagers, String deviceId);
}
