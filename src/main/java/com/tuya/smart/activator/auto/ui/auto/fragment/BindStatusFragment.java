package com.tuya.smart.activator.auto.ui.auto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;

/**
 * A pairing run's page (automatic discovery's free-scan, mesh gateway and Bluetooth + Wi-Fi runs): the device's
 * name and the run's state as its presenter reports them; the run starts when the page is shown.
 */
public abstract class BindStatusFragment extends BaseFragment implements IBindDeviceView {
    private BindDevicePresenter mPresenter;
    private TextView mStatus;

    /** The name shown for what is being paired. */
    protected abstract String getTitle();

    /** The run's presenter, made from the page's arguments. */
    protected abstract BindDevicePresenter createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activator_fragment_free_scan_bind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatus = view.findViewById(R.id.tv_bind_status);
        ((TextView) view.findViewById(R.id.tv_bind_name)).setText(getTitle());
        mPresenter = createPresenter();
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
}
