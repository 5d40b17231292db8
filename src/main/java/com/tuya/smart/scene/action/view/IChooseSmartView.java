package com.tuya.smart.scene.action.view;

/** The screen that picks the scenes or automations an action runs or switches, as ChooseSmartPresenter holds it. */
public interface IChooseSmartView {
}
