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

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.presenter.FreeScanBleDeviceBindPresenter;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;

/**
 * A Bluetooth device found by automatic discovery being paired (FreeScanBleDeviceBindPresenter): its name and the
 * run's state; the result goes back to the discovery page (devId, uuid, success).
 */
public class FreeScanBleDeviceBindFragment extends BaseFragment implements IBindDeviceView {
    private FreeScanBleDeviceBindPresenter mPresenter;
    private TextView mStatus;

    public static FreeScanBleDeviceBindFragment newInstance(String configBean) {
        FreeScanBleDeviceBindFragment fragment = new FreeScanBleDeviceBindFragment();
        Bundle args = new Bundle();
        args.putString("configBean", configBean);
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
        DeviceScanConfigBean bean = JSON.parseObject(requireArguments().getString("configBean"), DeviceScanConfigBean.class);
        ((TextView) view.findViewById(R.id.tv_bind_name)).setText(bean.getDeviceConfigName());
        mPresenter = new FreeScanBleDeviceBindPresenter(requireActivity(), this, this, bean.getUuid(), bean);
        mPresenter.startConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    public void hideConfigView() {
        mStatus.setText(R.string.ty_activator_added);
    }

    /** The run's end: back to the discovery page with the device (a limited device's error on failure). */
    public void onConfigResult(boolean success, String name, String uuid, String devId, TyDeviceActiveLimitBean limitBean) {
        Activity activity = getActivity();
        if (activity == null) return;
        Intent data = new Intent().putExtra("devId", devId).putExtra("uuid", uuid).putExtra("name", name)
                .putExtra("success", success);
        if (limitBean != null) data.putExtra("errorCode", limitBean.getErrorCode()).putExtra("errorMsg", limitBean.getErrorMsg());
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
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
        return "FreeScanBleDeviceBindFragment";
    }
}
