package com.tuya.smart.activator.auto.ui.mesh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.adatper.MeshNewAddDeviceAdapter;
import com.tuya.smart.activator.auto.ui.mesh.bean.MeshAddDeviceBean;
import com.tuya.smart.activator.auto.ui.mesh.presenter.AddMeshDeviceDialogPresenter;
import com.tuya.smart.activator.auto.ui.mesh.presenter.AddMiveRenDeviceDialogPresenter;
import com.tuya.smart.activator.auto.ui.mesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding the found mesh nodes (a Bluetooth mesh's, or a Sig mesh's) into the home's mesh network: the nodes with
 * their state under a title; "done" hands the result back (config_data, success_data, config_id).
 */
public class AddMeshDialogActivity extends FragmentActivity implements IAddMeshDeviceDialogView {
    private static final String EXTRA = "extra";
    private static final String MESH_TYPE = "mesh_type";

    private AddMeshDeviceDialogPresenter mPresenter;
    private MeshNewAddDeviceAdapter mAdapter;

    /** extra: the found nodes (a JSON list of each node's JSON); meshType: "miveren" for a Sig mesh. */
    public static void gotoAddMeshDeviceActivity(Context context, String extra, int type, String configId, int requestCode, String meshType) {
        Intent intent = new Intent(context, AddMeshDialogActivity.class).putExtra(EXTRA, extra).putExtra("type", type)
                .putExtra("config_id", configId).putExtra(MESH_TYPE, meshType);
        if (context instanceof Activity) ((Activity) context).startActivityForResult(intent, requestCode);
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activator_activity_add_mesh);
        RecyclerView list = findViewById(R.id.rv_mesh_devices);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MeshNewAddDeviceAdapter(this);
        list.setAdapter(mAdapter);
        boolean sig = "miveren".equals(getIntent().getStringExtra(MESH_TYPE));
        ArrayList<SearchDeviceBean> nodes = new ArrayList<>();
        String extra = getIntent().getStringExtra(EXTRA);
        List<String> items = extra == null ? null : JSON.parseArray(extra, String.class);
        if (items != null) {
            for (String item : items) nodes.add(JSON.parseObject(item, sig ? SigMeshSearchDeviceBean.class : SearchDeviceBean.class));
        }
        mPresenter = sig ? new AddMiveRenDeviceDialogPresenter(this, this, nodes) : new AddMeshDeviceDialogPresenter(this, this, nodes);
        findViewById(R.id.tv_mesh_done).setOnClickListener(v -> mPresenter.finish());
        mPresenter.checkMesh();
        mPresenter.doLocalConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void updateView(List<MeshAddDeviceBean> list, String title) {
        ((TextView) findViewById(R.id.tv_mesh_title)).setText(title);
        mAdapter.setData(list);
    }

    @Override
    public void openAnimationView(boolean open) {
        findViewById(R.id.pb_mesh_search).setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchResultAnim() {
        findViewById(R.id.pb_mesh_search).setVisibility(View.GONE);
    }

    @Override
    public void createMeshResult(boolean success) {
        if (!success) findViewById(R.id.pb_mesh_search).setVisibility(View.GONE);
    }

    @Override
    public void finishActivity(Intent intent, boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
