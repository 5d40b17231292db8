package com.tuya.smart.activator.auto.ui.auto.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.fragment.FreeScanBleDeviceBindFragment;
import com.tuya.smart.activator.auto.ui.auto.fragment.FreeScanLocalDeviceBindFragment;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;

/**
 * Pairing one device that automatic discovery found ("configBean", its JSON): a wired gateway on the phone's
 * network (it carries the gateway), else a Bluetooth device; the page's result goes back to the opener.
 */
public class FreeScanDeviceBindActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_discover);
        if (savedInstanceState != null) return;
        String json = getIntent().getStringExtra("configBean");
        DeviceScanConfigBean bean = JSON.parseObject(json, DeviceScanConfigBean.class);
        androidx.fragment.app.Fragment page = bean.getHgwBean() != null
                ? FreeScanLocalDeviceBindFragment.newInstance(bean.getHgwBean(), bean.getDeviceConfigId(), bean.getDeviceConfigName())
                : FreeScanBleDeviceBindFragment.newInstance(json);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_discover, page).commit();
    }
}
