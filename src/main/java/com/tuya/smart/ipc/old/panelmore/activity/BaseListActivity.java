/*
 * Base screen for camera settings lists. onCreate sets the layout, resolves the device id from
 * saved state or the launch intent, builds the toolbar and attaches a vertical RecyclerView to a
 * CameraSettingCommonRecycleAdapter. The adapter reports row taps, switches, checks and slider
 * moves back to this activity through OnItemOperateListener. Those callbacks are empty here, so
 * subclasses override the ones their rows use. A presenter registered with keep() is destroyed
 * along with the screen, and updateSettingList swaps in a new row list and redraws it.
 */
package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.ipc.old.panelmore.adapter.CameraSettingCommonRecycleAdapter;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.utils.ProgressUtil;

import java.util.List;

/**
 * This is an abstraction of Activity. The Activity with table list will extend this class.
 */
public abstract class BaseListActivity extends BaseActivity implements OnItemOperateListener, IBaseListView {
    /**
     * Created in initView during onCreate, so updateSettingList can only push rows after onCreate
     * has run.
     */
    protected CameraSettingCommonRecycleAdapter mAdapter;
    protected RecyclerView rv;
    /**
     * Camera device id, taken from the "extra_camera_uuid" intent extra or, when the activity is
     * re-created, from the "devId" key of the saved state.
     */
    protected String mDevId;
    protected boolean isFront;
    /**
     * Holds one presenter. A second keep() call replaces the first, and only the held presenter
     * gets onDestroy.
     */
    private BasePresenter mListPresenter;

    /** Opens a camera settings screen for the camera with this device id. */
    protected static Intent cameraIntent(Context context, Class<? extends BaseListActivity> screen, String devId) {
        Intent intent = new Intent(context, screen);
        // checkDevId reads this same extra key, so screens opened through this helper pass its id
        // check.
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    /** The screen's presenter, destroyed with the screen. */
    protected <P extends BasePresenter> P keep(P presenter) {
        mListPresenter = presenter;
        return presenter;
    }

    /**
     * Ends the screen when there is no usable device id. With no id and no intent, it finishes
     * this activity. With no id and no extra, it calls ActivityUtils.finishCamera. When the extra
     * names a device the home data does not know, it finishes as well. An extra in the intent
     * overrides an id restored from saved state.
     */
    private void checkDevId() {
        Intent intent = getIntent();
        if (mDevId == null && intent == null) {
            ActivityUtils.finishCamera();
            this.finish();
            return;
        }

        if (mDevId == null
                && intent.getStringExtra("extra_camera_uuid") == null) {
            ActivityUtils.finishCamera();
            return;
        }

        if (intent.getStringExtra("extra_camera_uuid") != null) {
            mDevId = intent.getStringExtra("extra_camera_uuid");
            if (TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                ActivityUtils.finishCamera();
                this.finish();
            }
        }
    }

    abstract String getActivityTitle();

    private void initTitleBar() {
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        // The activity is both the context and the listener, so every row event arrives in the
        // callback methods below.
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        rv = (RecyclerView) findViewById(R.id.rv_common_list);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onProgressChanged(String mActionType, int progress) {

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
    public void showLoading() {
        ProgressUtil.showLoading(this, "");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void gotoActivity(Intent intent) {
        com.syteno.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the id before checkDevId runs, so it is kept when the relaunch intent lacks the
        // extra.
        if (savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }

        // -1, the default from getContentViewId, selects the shared list layout. Any layout a
        // subclass returns must contain rv_common_list, because initView looks it up.
        int contentViewId = getContentViewId();
        if (contentViewId == -1) {
            contentViewId = R.layout.camera_activity_base_list;
        }

        ActivityUtils.attachActivity(this);
        setContentView(contentViewId);

        // The layout is set before this, since initView finds the RecyclerView in it.
        checkDevId();
        initTitleBar();

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
        if (mListPresenter != null) {
            mListPresenter.onDestroy();
        }
    }

    protected int getContentViewId() {
        return -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected String getPageName() {
        return "BaseListActivity";
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> list) {

        // Replaces the whole list and redraws every row; no per-item diff is done.
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }
}
