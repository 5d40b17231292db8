/*
 * Declares the operations a profile header view offers: loading the avatar image with an optional
 * placeholder, setting the nickname and phone number texts, toggling a badge on the avatar, making
 * the avatar circular with an optional border, and showing, setting and handling clicks on the
 * arrow icon. getFeature exposes the component's feature configuration, which callers can read to
 * decide which of these setters to use.
 */
package com.tuya.smart.uibizcomponents.profilePicture.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Px;

import com.tuya.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean;

public interface IProfilePictureView {

    /**
     * 头像URI，建议传{#图片路径 #}
     */
    void setHeadPictureIcon(String iconUri);

    /**
     * 箭头跳转事件
     */
    void setArrowIconClickListener(View.OnClickListener listener);

    /**
     * 设置头像默认图，图片加载成功后才会展示
     */
    void setHeadPictureIcon(String iconUri, @DrawableRes int placeHolderRes);

    /**
     * 昵称文本
     */
    void setNickName(String nickName);

    /**
     * 手机号文本
     */
    void setPhoneNo(String phoneNo);

    /**
     * 头像上显示角标
     */
    void shouldShowHeadPictureRedBadge(boolean shouldShow);

    /**
     * 将头像显示为圆形，默认就是圆形
     */
    void setCircleHeadPicture();

    /**
     * 传边框颜色和宽度，默认可传0，设为圆形
     */
    void setCircleHeadPicture(@ColorInt int borderColor, @Px int borderSize);

    /**
     * 显示箭头
     */
    void setShowArrowIcon(boolean shouldShow);

    /**
     * 设置图箭头的URI，可以使用 {# ICONFONT 图标路径 #}
     */
    void setArrowIcon(String iconUri);

    /**
     * 获取特性实体
     */
    ProfilePictureFeatureBean getFeature();

}
