package com.tuya.smart.camera.base.utils;

import com.tuya.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SeekBarItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SwitchItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TextItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TitleItem;

/**
 * Builds the rows of the settings lists.
 */
public class DelegateUtil {

    private static <T extends NormaItem> T row(T item, String id, String title, NormaItem.LOCATE locate) {
        item.setId(id);
        item.setTitle(title);
        item.setLocate(locate);
        return item;
    }

    public static SwitchItem generateSwitchItem(String id, String title, NormaItem.LOCATE locate, boolean isOpen) {
        SwitchItem item = row(new SwitchItem(), id, title, locate);
        item.setOpen(isOpen);
        return item;
    }

    public static CheckItem generateCheckItem(String id, String title, NormaItem.LOCATE locate, boolean isChecked) {
        CheckItem item = row(new CheckItem(), id, title, locate);
        item.setChecked(isChecked);
        return item;
    }

    /** A check row with a line that explains the choice (the work, talk and ONVIF modes). */
    public static CheckItem generateCheckItem(String id, String title, String subTitle, NormaItem.LOCATE locate, boolean isChecked) {
        CheckItem item = generateCheckItem(id, title, locate, isChecked);
        item.setSubTitle(subTitle);
        return item;
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate,
                                                        CheckClickItem.CHECK_STATUS status, boolean isClickable) {
        return generateCheckClickItem(id, title, subTitle, locate, status, isClickable, true);
    }

    public static CheckClickItem generateCheckClickItem(String id, String title, String subTitle, NormaItem.LOCATE locate,
                                                        CheckClickItem.CHECK_STATUS status, boolean isClickable, boolean isShowArrow) {
        CheckClickItem item = row(new CheckClickItem(), id, title, locate);
        item.setSubTitle(subTitle);
        item.setCheckStatus(status);
        item.setClickable(isClickable);
        item.setShowArrow(isShowArrow);
        return item;
    }

    public static TitleItem generateTitleItem(String id, String title) {
        return row(new TitleItem(), id, title, NormaItem.LOCATE.SINGLE);
    }

    public static ButtonItem generateButtonItem(String id, String text) {
        ButtonItem item = row(new ButtonItem(), id, text, NormaItem.LOCATE.SINGLE);
        item.setBtText(text);
        return item;
    }

    public static TextItem generateTextItem(String id, String text) {
        TextItem item = row(new TextItem(), id, text, NormaItem.LOCATE.SINGLE);
        item.setBtText(text);
        return item;
    }

    public static SeekBarItem generateSeekBarItem(String id, int progress) {
        return new SeekBarItem(id, progress);
    }

    /** A section's main title (the screen's first row). */
    public static TitleItem generateMainTitleItem(String id, String title) {
        return generateTitleItem(id, title);
    }

    /** A row that opens a screen: the title with a line below it (the icon is the device's picture). */
    public static CheckClickItem generateClickItem(String id, String title, String subTitle, String iconUrl,
                                                   NormaItem.LOCATE locate, boolean isClickable) {
        return generateCheckClickItem(id, title, subTitle, locate, CheckClickItem.CHECK_STATUS.NONE, isClickable);
    }

    /** How full something is (the memory card): its text, which gives the share used. */
    public static TextItem generateProgressItem(String id, int progress, String text) {
        return generateTextItem(id, text);
    }

    public static SeekBarWithTitleItem generateSeekBarWithTitleItem(String id, String title, int progress) {
        return new SeekBarWithTitleItem(id, title, progress);
    }

    /** The third-party control services a device can be linked to, by name. */
    public static TextItem generateGridListItem(String id, java.util.List<com.tuya.smart.camera.uiview.bean.ThirdControlBean> list) {
        StringBuilder names = new StringBuilder();
        for (com.tuya.smart.camera.uiview.bean.ThirdControlBean bean : list) {
            names.append(names.length() == 0 ? "" : ", ").append(bean.getName());
        }
        return generateTextItem(id, names.toString());
    }

    /** A row with an icon that opens a page, with a red dot while there is something new on it. */
    public static com.tuya.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem generateClickAndIconWithRedDotItem(
            String id, String title, int iconResId, NormaItem.LOCATE locate, boolean showRedDot, boolean isClickable, boolean isShowArrow) {
        com.tuya.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem item =
                row(new com.tuya.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem(), id, title, locate);
        item.setIconResId(iconResId);
        item.setShowRedDot(showRedDot);
        item.setClickable(isClickable);
        item.setShowArrow(isShowArrow);
        return item;
    }
}
