package com.tuya.smart.activator.auto.ui.auto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.presenter.FreeScanWiredDeviceBindPresenter;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * A wired gateway found on the phone's network by automatic discovery being paired (FreeScanWiredDeviceBindPresenter);
 * the result goes back to the discovery page (config_id, success).
 */
public class FreeScanLocalDeviceBindFragment extends BaseFragment implements IBindDeviceView {
    private FreeScanWiredDeviceBindPresenter mPresenter;
    private TextView mStatus;

    public static FreeScanLocalDeviceBindFragment newInstance(HgwBean hgwBean, String configId, String name) {
        FreeScanLocalDeviceBindFragment fragment = new FreeScanLocalDeviceBindFragment();
        Bundle args = new Bundle();
        args.putParcelable("hgwBean", hgwBean);
        args.putString("configId", configId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activator_fragment_free_scan_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatus = view.findViewById(R.id.tv_bind_status);
        ((TextView) view.findViewById(R.id.tv_bind_name)).setText(requireArguments().getString("name"));
        mPresenter = new FreeScanWiredDeviceBindPresenter(requireActivity(), this, this);
        mPresenter.startConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    /** The run's end: back to the discovery page. */
    public void showConfigStatus(String configId, boolean success) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().putExtra("config_id", configId).putExtra("success", success));
        activity.finish();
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
        return "FreeScanLocalDeviceBindFragment";
    }
}
