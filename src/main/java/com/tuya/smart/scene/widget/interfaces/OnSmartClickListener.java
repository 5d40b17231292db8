package com.tuya.smart.scene.widget.interfaces;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * The taps of an automation's card (SmartSceneCardView): the card, its edit button and its on/off switch (the card's
 * position, the scene and the row's item type).
 */
public interface OnSmartClickListener {
    void onAddEditClick(SmartSceneBean poAddEditBean, int poPosition);

    void onEditClick(SmartSceneBean poEditBean, int poPosition);

    void onSmartSwitchClick(int poPosition, SmartSceneBean poSmartBean, int poSmartPosition);

    void onItemClick(SmartSceneBean sceneBean, int position);
}
