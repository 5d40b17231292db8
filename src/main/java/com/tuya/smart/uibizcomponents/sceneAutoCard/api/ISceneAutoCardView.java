/*
 * Declares the contract of a scene automation card: title, subtitle, a switch whose state can be
 * set and read back, a list of device icons, and click listeners for the switch and the top-right
 * arrow.
 */
package com.tuya.smart.uibizcomponents.sceneAutoCard.api;

import android.view.View;

import com.tuya.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.tuya.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;

import java.util.List;

public interface ISceneAutoCardView {

    void setTitle(String title);

    void setSubTitle(String subTitle);

    void setSwitchState(boolean opened);

    boolean getSwitchState();

    void setDeviceIcons(List<AutoCardSceneIcon> deviceIcons);

    void setSwitchIconClickListener(View.OnClickListener clickListener);

    void setRightTopArrowClickListener(View.OnClickListener clickListener);

    SceneAutoCardViewFeatureBean getFeature();

}
