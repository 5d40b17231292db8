package com.tuya.smart.scene.widget.interfaces;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/** The taps of a manual scene's card (ManualSceneCardView): the card and its edit button, with the scene's index in its list. */
public interface OnManualClickListener {
    void onAddEditClick(SmartSceneBean poAddEditBean, int poPosition);

    void onEditClick(SmartSceneBean poEditBean, int poPosition);

    void onItemClick(SmartSceneBean sceneBean, int position);
}
