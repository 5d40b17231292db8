package com.tuya.smart.activator.auto.ui.auto.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.activator.auto.ui.auto.presenter.FreeScanWiredDeviceBindPresenter;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;
import com.tuya.smart.android.hardware.bean.HgwBean;

/**
 * A wired gateway found on the phone's network by automatic discovery being paired (FreeScanWiredDeviceBindPresenter);
 * the result goes back to the discovery page (config_id, success).
 */
public class FreeScanLocalDeviceBindFragment extends BindStatusFragment {

    public static FreeScanLocalDeviceBindFragment newInstance(HgwBean hgwBean, String configId, String name) {
        FreeScanLocalDeviceBindFragment fragment = new FreeScanLocalDeviceBindFragment();
        Bundle args = new Bundle();
        args.putParcelable("hgwBean", hgwBean);
        args.putString("configId", configId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return requireArguments().getString("name");
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new FreeScanWiredDeviceBindPresenter(requireActivity(), this, this);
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
    public String getPageName() {
        return "FreeScanLocalDeviceBindFragment";
    }
}
