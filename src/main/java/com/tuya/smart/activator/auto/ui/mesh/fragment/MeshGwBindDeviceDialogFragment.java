package com.tuya.smart.activator.auto.ui.mesh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.presenter.MeshBindDevicePresenter;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;

/** A mesh gateway's pairing run (MeshBindDevicePresenter, the arguments' Wi-Fi, mesh and found nodes) and its state. */
public class MeshGwBindDeviceDialogFragment extends BaseFragment implements IBindDeviceView {
    private MeshBindDevicePresenter mPresenter;
    private TextView mStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activator_fragment_free_scan_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatus = view.findViewById(R.id.tv_bind_status);
        ((TextView) view.findViewById(R.id.tv_bind_name)).setText(requireArguments().getString("INTENT_CONFIG_MESH_NAME"));
        mPresenter = new MeshBindDevicePresenter(requireActivity(), this, this);
        mPresenter.startConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void showProgressAnimation() {
        mStatus.setText(R.string.ty_activator_adding);
    }

    @Override
    public void showSuccessView() {
        mStatus.setText(R.string.ty_activator_added);
    }

    @Override
    public void showBindDeviceSuccessTip() {
        mStatus.setText(R.string.ty_activator_added);
    }

    @Override
    public void showDeviceFindTip(String devId) {
        mStatus.setText(R.string.ty_activator_adding);
    }

    @Override
    public String getPageName() {
        return "MeshGwBindDeviceDialogFragment";
    }
}
