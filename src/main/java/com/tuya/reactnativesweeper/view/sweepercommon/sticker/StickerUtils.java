/*
 * Configures a StickerView for one map area. Each build method attaches action icons at chosen
 * positions, loads the area's corners into the view's Sticker, and then sets fill, border and
 * label from the area data, using defaults where fields are absent. Every build method keeps that
 * order, so setPointList runs before colors and text are applied.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.text.TextUtils;

import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.bean.MapAreaBoxBean;
import com.tuya.reactnativesweeper.bean.MapAreaContentBean;
import com.tuya.reactnativesweeper.bean.MapAreaData;
import com.tuya.reactnativesweeper.util.BitmapUtil;

public class StickerUtils {
    /**
     * Fill for areas of any type other than 3 that supply no background color.
     */
    private static final String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";
    /**
     * Fill for type 3 areas that have no background color of their own.
     */
    private static final String DEFAULT_VIRTUAL_COLOR = "#80F53D23";

    /**
     * Active layout: a center icon plus a right-top icon taken from a decoded bitmap, with no
     * right-bottom icon.
     */
    private static void buildActiveView(MapAreaData mapAreaData, StickerView stickerView) {
        ActionIcon actionIcon = new ActionIcon(stickerView.getContext());
        actionIcon.setSrcIcon(R.drawable.panel_sticker_acitve);
        stickerView.setCenterIcon(actionIcon);
        ActionIcon actionIcon2 = new ActionIcon(stickerView.getContext());
        actionIcon2.setSrcIcon(BitmapUtil.getBitmap(stickerView.getContext().getResources(), R.drawable.panel_action_icon_bg));
        stickerView.setRightTopIcon(actionIcon2);
        stickerView.getSticker().setPointList(mapAreaData.getPoints());
        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());
    }

    /**
     * The public entry point; it always builds the edit layout, with remove and resize icons and
     * no center icon.
     */
    public static void buildAreaView(MapAreaData mapAreaData, StickerView stickerView) {
        buildEditView(mapAreaData, stickerView);
    }

    private static void buildBox(int type, MapAreaBoxBean mapAreaBoxBean, Sticker sticker) {
        String defaultBgColor;
        // Type 3 gets its own default fill; every other type shares the sweep default.
        if (type == 3) {
            defaultBgColor = DEFAULT_VIRTUAL_COLOR;
        } else {
            defaultBgColor = DEFAULT_SWEEP_COLOR;
        }
        String borderColor = "#FFFFFF";
        if (mapAreaBoxBean != null && !TextUtils.isEmpty(mapAreaBoxBean.getBorderColor())) {
            borderColor = mapAreaBoxBean.getBorderColor();
        }
        // A null box or an empty bgColor falls back to the type default; the border falls back to
        // white.
        sticker.setBoxColor((mapAreaBoxBean == null || TextUtils.isEmpty(mapAreaBoxBean.getBgColor())) ? defaultBgColor : mapAreaBoxBean.getBgColor(), borderColor);
    }

    private static void buildContent(MapAreaContentBean mapAreaContentBean, Sticker sticker) {
        String textColor = "#000000";
        if (mapAreaContentBean != null && !TextUtils.isEmpty(mapAreaContentBean.getTextColor())) {
            textColor = mapAreaContentBean.getTextColor();
        }
        // Missing content gives empty text, which draw then skips; a size of 0 or less becomes 12
        // sp, and the text color defaults to black.
        sticker.setContent(mapAreaContentBean != null ? !TextUtils.isEmpty(mapAreaContentBean.getText()) ? mapAreaContentBean.getText() : "" : "",
                textColor,
                mapAreaContentBean != null ? mapAreaContentBean.getTextSize() > 0 ? mapAreaContentBean.getTextSize() : 12 : 12);
    }

    /**
     * Combines both layouts: remove at right-top, resize at right-bottom and the active icon at
     * the center.
     */
    private static void buildEditAndActiveIcon(MapAreaData mapAreaData, StickerView stickerView) {
        ActionIcon actionIcon = new ActionIcon(stickerView.getContext());
        actionIcon.setSrcIcon(R.drawable.panel_sticker_remove);
        stickerView.setRightTopIcon(actionIcon);
        ActionIcon actionIcon2 = new ActionIcon(stickerView.getContext());
        actionIcon2.setSrcIcon(R.drawable.panel_sticker_resize);
        stickerView.setRightBottomIcon(actionIcon2);
        ActionIcon actionIcon3 = new ActionIcon(stickerView.getContext());
        actionIcon3.setSrcIcon(R.drawable.panel_sticker_acitve);
        stickerView.setCenterIcon(actionIcon3);
        stickerView.getSticker().setPointList(mapAreaData.getPoints());
        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());
    }

    private static void buildEditView(MapAreaData mapAreaData, StickerView stickerView) {
        ActionIcon actionIcon = new ActionIcon(stickerView.getContext());
        actionIcon.setSrcIcon(R.drawable.panel_sticker_remove);
        stickerView.setRightTopIcon(actionIcon);
        ActionIcon actionIcon2 = new ActionIcon(stickerView.getContext());
        actionIcon2.setSrcIcon(R.drawable.panel_sticker_resize);
        stickerView.setRightBottomIcon(actionIcon2);
        stickerView.getSticker().setPointList(mapAreaData.getPoints());
        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());
    }
}
