package com.tuya.smart.activator.auto.ui.mesh.fragment;

import com.tuya.smart.activator.auto.ui.auto.fragment.BindStatusFragment;
import com.tuya.smart.activator.auto.ui.mesh.presenter.MeshBindDevicePresenter;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;

/** A mesh gateway's pairing run (MeshBindDevicePresenter, the arguments' Wi-Fi, mesh and found nodes) and its state. */
public class MeshGwBindDeviceDialogFragment extends BindStatusFragment {

    @Override
    protected String getTitle() {
        return requireArguments().getString("INTENT_CONFIG_MESH_NAME");
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new MeshBindDevicePresenter(requireActivity(), this, this);
    }

    @Override
    public String getPageName() {
        return "MeshGwBindDeviceDialogFragment";
    }
}
