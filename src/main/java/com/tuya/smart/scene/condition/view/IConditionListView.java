package com.tuya.smart.scene.condition.view;

import com.tuya.smart.scene.action.view.IFuncListView;

/** The list of condition kinds (weather, sunrise and sunset ...), shown as function rows. */
public interface IConditionListView extends IFuncListView {
}
