package com.tuya.smart.camera.base.utils;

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
}
