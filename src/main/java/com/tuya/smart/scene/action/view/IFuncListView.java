package com.tuya.smart.scene.action.view;

import com.syteno.stencil.bean.IMenuBean;

import java.util.List;

/** A device's function (or condition) list screen: its rows, and a short attention message. */
public interface IFuncListView {

    void updateList(List<? extends IMenuBean> list);

    void showAttentionToast(String message);
}
