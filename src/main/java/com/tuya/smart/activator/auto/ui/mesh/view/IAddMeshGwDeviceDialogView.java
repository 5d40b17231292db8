package com.tuya.smart.activator.auto.ui.mesh.view;

import android.content.Intent;

import com.syteno.stencil.base.fragment.BaseFragment;

/** The mesh gateway dialog: shows its step pages, and ends with the run's result. */
public interface IAddMeshGwDeviceDialogView {
    void addFragmentWithDefaultAnimation(BaseFragment fragment);

    void finishActivity(Intent intent, boolean success);
}
