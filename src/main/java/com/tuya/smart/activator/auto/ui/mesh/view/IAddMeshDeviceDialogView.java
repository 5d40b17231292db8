package com.tuya.smart.activator.auto.ui.mesh.view;

import android.content.Intent;

import com.tuya.smart.activator.auto.ui.mesh.bean.MeshAddDeviceBean;

import java.util.List;

/** The mesh sub-device dialog: the found nodes with their state under a title, the search animation, the end. */
public interface IAddMeshDeviceDialogView {
    void updateView(List<MeshAddDeviceBean> list, String title);

    void openAnimationView(boolean open);

    void showSearchResultAnim();

    void createMeshResult(boolean success);

    void finishActivity(Intent intent, boolean success);
}
