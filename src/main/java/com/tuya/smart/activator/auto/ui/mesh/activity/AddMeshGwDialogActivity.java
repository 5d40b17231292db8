package com.tuya.smart.activator.auto.ui.mesh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.syteno.stencil.base.fragment.BaseFragment;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.presenter.AddMeshGwDialogPresenter;
import com.tuya.smart.activator.auto.ui.mesh.view.IAddMeshGwDeviceDialogView;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

import java.util.ArrayList;

/** Pairing a found mesh gateway with the phone's Wi-Fi into the home's mesh network; its result goes back to the opener. */
public class AddMeshGwDialogActivity extends FragmentActivity implements IAddMeshGwDeviceDialogView {
    private AddMeshGwDialogPresenter mPresenter;

    public static void gotoAddMeshGwDeviceActivity(Context context, String ssid, String pwd, DeviceScanConfigBean bean, int requestCode) {
        Intent intent = new Intent(context, AddMeshGwDialogActivity.class).putExtra("ssid", ssid).putExtra("pwd", pwd)
                .putExtra("config_id", bean.getDeviceConfigId()).putExtra("nodes", JSON.toJSONString(bean.getData()));
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, requestCode);
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_discover);
        ArrayList<SearchDeviceBean> nodes = new ArrayList<>();
        String json = getIntent().getStringExtra("nodes");
        if (json != null) {
            for (String item : JSON.parseArray(json, String.class)) nodes.add(JSON.parseObject(item, SearchDeviceBean.class));
        }
        mPresenter = new AddMeshGwDialogPresenter(this, this, nodes);
        mPresenter.setWifiInfo(getIntent().getStringExtra("ssid"), getIntent().getStringExtra("pwd"));
        mPresenter.showConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void addFragmentWithDefaultAnimation(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fl_discover, fragment).commitAllowingStateLoss();
    }

    @Override
    public void finishActivity(Intent intent, boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
