package com.tuya.smart.uibizcomponents.oneClickGo.api;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.tuya.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;

/**
 * Contract for a one-click action card. Icon and title setters come in resource-id and String
 * forms, and the right-top icon has three overloads: a path, a parameterless default, and a
 * visibility toggle.
 */
public interface IOneClickGoItemView {

    /**
     * 设备icon
     *
     * @param imagePath icon
     */
    void setSdvIcon(String imagePath);

    /**
     * 设置设备图标，默认图设置成功以后才出现
     *
     * @param imagePath       图片路径 {#xxx}
     * @param placeHolderRes  默认图片，成功展示了之后再展示
     */
    void setSdvIcon(String imagePath, @DrawableRes int placeHolderRes);

    /**
     * 设备title
     *
     * @param titleStringRes title
     */
    void setTitle(@StringRes int titleStringRes);

    /**
     * 设备title
     *
     * @param title title
     */
    void setTitle(String title);

    /**
     * 一键操作的文案
     */
    void setActionNum(@StringRes int actionStringRes);

    /**
     * 一键操作的文案
     */
    void setActionNum(String actionString);

    /**
     * 设置卡片右上角的角标
     */
    void setRightTopIcon(String imagePath);

    /**
     * 一键操作的图标，里面多半是ICON文字字符
     */
    void setRightTopIcon();

    /**
     * 是否显示
     */
    void setRightTopIcon(boolean show);

    /**
     * 获取控件的配置信息
     */
    OneClickGoItemViewFeatureBean getFeature();

    /**
     * 右上角点击
     */
    void setRightTopIconOnClickListener(View.OnClickListener listener);
}
