package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * A device's scenes and automations screen as DevManualAndSmartPresenter drives it (the screen is not
 * in the tree): its lists (1 manual, 2 automations), a row changed or gone, nothing to show.
 */
public interface IManualAndSmartView {

    void setRecycler(List<SmartSceneBean> list, int type);

    void updateList(int position, SmartSceneBean bean, int type);

    void setNullPage();
}
