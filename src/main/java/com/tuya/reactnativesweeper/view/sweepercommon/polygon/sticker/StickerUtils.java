/*
 * Fills a StickerView's sticker from a MapAreaData: its polygon points, box background and border
 * colors, and label text, color and size. Each missing value is replaced by its own default. The
 * public entry builds only the edit form; the other builders also attach a center ActionIcon to
 * the view and then fill the sticker the same way.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker;

import android.text.TextUtils;

import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.bean.MapAreaBoxBean;
import com.tuya.reactnativesweeper.bean.MapAreaContentBean;
import com.tuya.reactnativesweeper.bean.MapAreaData;
import com.tuya.reactnativesweeper.util.BitmapUtil;

public class StickerUtils {

    /**
     * Background used for type 3 areas when the box gives no background color; DEFAULT_SWEEP_COLOR
     * covers every other type.
     */
    private static final String DEFAULT_VIRTUAL_COLOR = "#80F53D23";
    private static final String DEFAULT_SWEEP_COLOR = "#3DFFFFFF";

    /**
     * 构建选中编辑的贴图
     */
    public static void buildAreaView(MapAreaData mapAreaData, StickerView stickerView) {
        // Only the edit form is built, so this path sets no center icon on the view.
        buildEditView(mapAreaData, stickerView);

    }

    /**
     * 构造编辑和选中贴图
     */
    private static void buildEditAndActiveIcon(MapAreaData mapAreaData, StickerView stickerView) {
        //中心图标
        ActionIcon centerIcon = new ActionIcon(stickerView.getContext());
        centerIcon.setSrcIcon(R.drawable.panel_sticker_acitve);
        stickerView.setCenterIcon(centerIcon);


        stickerView.getSticker().setPointList(mapAreaData.getPoints());
        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());
    }

    /**
     * 构造正选中状态图
     */
    private static void buildActiveView(MapAreaData mapAreaData, StickerView stickerView) {
        //中心图标
        ActionIcon centerIcon = new ActionIcon(stickerView.getContext());
        centerIcon.setSrcIcon(R.drawable.panel_sticker_acitve);
        stickerView.setCenterIcon(centerIcon);

        //左上角图标（未设置到视图上）
        ActionIcon leftTopIcon = new ActionIcon(stickerView.getContext());
        leftTopIcon.setSrcIcon(BitmapUtil.getBitmap(stickerView.getContext().getResources(), R.drawable.panel_action_icon_bg));

        stickerView.getSticker().setPointList(mapAreaData.getPoints());
        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());


    }

    /**
     * 构造编辑状态图
     */
    private static void buildEditView(MapAreaData mapAreaData, StickerView stickerView) {
        stickerView.getSticker().setPointList(mapAreaData.getPoints());

        buildBox(mapAreaData.getType(), mapAreaData.getBox(), stickerView.getSticker());
        buildContent(mapAreaData.getContent(), stickerView.getSticker());
    }


    private static void buildBox(int type, MapAreaBoxBean mapAreaBoxBean, Sticker sticker) {
        String defaultColor;
        // For example, type 3 with a null box gives background "#80F53D23" and border "#FFFFFF",
        // while type 1 with a box whose bgColor is empty gives "#3DFFFFFF".
        defaultColor = type == 3 ? DEFAULT_VIRTUAL_COLOR : DEFAULT_SWEEP_COLOR;

        String boxBorderColor;
        if (mapAreaBoxBean == null) {
            boxBorderColor = "#FFFFFF";
        } else {
            boxBorderColor = TextUtils.isEmpty(mapAreaBoxBean.getBorderColor()) ? "#FFFFFF" : mapAreaBoxBean.getBorderColor();
        }

        // Same fallback rule as the border: a null box and an empty bgColor both fall back to the
        // type default.
        String bgColor = mapAreaBoxBean == null ? defaultColor : (TextUtils.isEmpty(mapAreaBoxBean.getBgColor()) ? defaultColor : mapAreaBoxBean.getBgColor());
        sticker.setBoxColor(bgColor, boxBorderColor);
    }

    /**
     * Each of the three values falls back independently, so a bean with text but no color keeps
     * its text and gets "#000000".
     */
    private static void buildContent(MapAreaContentBean mapAreaContentBean, Sticker sticker) {
        String textColor;
        if (mapAreaContentBean == null) {
            textColor = "#000000";
        } else {
            textColor = TextUtils.isEmpty(mapAreaContentBean.getTextColor()) ? "#000000" : mapAreaContentBean.getTextColor();
        }

        String text;
        if (mapAreaContentBean == null) {
            text = "";
        } else {
            text = TextUtils.isEmpty(mapAreaContentBean.getText()) ? "" : mapAreaContentBean.getText();
        }

        int textSize;
        if (mapAreaContentBean == null) {
            textSize = 12;
        } else {
            // Zero and negative sizes both become 12.
            textSize = mapAreaContentBean.getTextSize() > 0 ? mapAreaContentBean.getTextSize() : 12;
        }
        sticker.setContent(text, textColor, textSize);
    }
}
