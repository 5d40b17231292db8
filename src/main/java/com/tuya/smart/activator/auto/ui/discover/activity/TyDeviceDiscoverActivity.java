package com.tuya.smart.activator.auto.ui.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.discover.fragment.DiscoverDeviceFragment;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Hosts the pop-up of devices that automatic discovery found nearby. */
public class TyDeviceDiscoverActivity extends FragmentActivity {
    private static final String DEVICES = "devices";

    public static void startDiscoverAction(Activity activity, List<TyDiscoverDeviceData> devices) {
        activity.startActivity(new Intent(activity, TyDeviceDiscoverActivity.class)
                .putExtra(DEVICES, (Serializable) new ArrayList<>(devices)));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_discover);
        if (savedInstanceState == null) {
            List<TyDiscoverDeviceData> devices = (List<TyDiscoverDeviceData>) getIntent().getSerializableExtra(DEVICES);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_discover, DiscoverDeviceFragment.newInstance(devices == null ? new ArrayList<>() : devices))
                    .commit();
        }
    }
}
