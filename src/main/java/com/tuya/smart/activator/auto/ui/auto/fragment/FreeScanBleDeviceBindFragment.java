package com.tuya.smart.activator.auto.ui.auto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.presenter.FreeScanBleDeviceBindPresenter;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;

/**
 * A Bluetooth device found by automatic discovery being paired (FreeScanBleDeviceBindPresenter); the result goes back
 * to the discovery page (devId, uuid, success).
 */
public class FreeScanBleDeviceBindFragment extends BindStatusFragment {

    public static FreeScanBleDeviceBindFragment newInstance(String configBean) {
        FreeScanBleDeviceBindFragment fragment = new FreeScanBleDeviceBindFragment();
        Bundle args = new Bundle();
        args.putString("configBean", configBean);
        fragment.setArguments(args);
        return fragment;
    }

    private DeviceScanConfigBean bean() {
        return JSON.parseObject(requireArguments().getString("configBean"), DeviceScanConfigBean.class);
    }

    @Override
    protected String getTitle() {
        return bean().getDeviceConfigName();
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        DeviceScanConfigBean bean = bean();
        return new FreeScanBleDeviceBindPresenter(requireActivity(), this, this, bean.getUuid(), bean);
    }

    public void hideConfigView() {
        showSuccessView();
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
    public String getPageName() {
        return "FreeScanBleDeviceBindFragment";
    }
}
