package com.tuya.smart.camera.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.old.panelmore.adapter.CameraSettingCommonRecycleAdapter;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter;
import com.tuya.smart.utils.ProgressUtil;

import java.util.List;

/**
 * A camera settings screen of the newer list: its rows (the old list's adapter) for the camera
 * named by the extra "extra_camera_uuid"; an unknown camera closes the camera screens.
 */
public abstract class BaseListActivity extends BaseActivity implements OnItemOperateListener, IBaseListView {
    protected CameraSettingCommonRecycleAdapter mAdapter;
    protected RecyclerView rv;
    protected String mDevId;
    private BasePanelMorePresenter mListPresenter;

    public abstract String getActivityTitle();

    /** Opens a camera settings screen for the camera with this device id. */
    protected static Intent cameraIntent(Context context, Class<? extends BaseListActivity> screen, String devId) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    /** The screen's presenter: it follows the screen's resume, pause and end. */
    protected <P extends BasePanelMorePresenter> P keep(P presenter) {
        mListPresenter = presenter;
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListPresenter != null) {
            mListPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPresenter != null) {
            mListPresenter.onPause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.attachActivity(this);
        setContentView(R.layout.camera_activity_base_list);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        if (mDevId == null || TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            ActivityUtils.finishCamera();
            finish();
        }
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        rv = findViewById(R.id.rv_common_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
    }

    @Override
    public void onClick(String id) {
    }

    @Override
    public void onProgressChanged(String id, int progress) {
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void gotoActivity(android.content.Intent intent) {
        com.syteno.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }
}
