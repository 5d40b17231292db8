package com.tuya.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.MeshServiceManager;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.utils.PanelMoreRegister;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.manager.RecyclerViewManager;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's panel "more" screen (the extras of the panels' gotoPanelMore): the device's name as title, and the rows of
 * its presenter (PanelMoreRegister's, or the mesh bundle's for a mesh device) in a list.
 */
public class DevPanelMoreActivity extends BaseActivity implements IPanelMoreView {
    protected PanelMorePresenter mPresenter;
    private final RecyclerViewManager mListManager = new RecyclerViewManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_panel_more);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        mPresenter = createPresenter();
        RecyclerView list = findViewById(R.id.rv_panel_more);
        mListManager.init(list, new ArrayList<BaseUIDelegate>(mPresenter.generateDelegateList()), new LinearLayoutManager(this));
        mPresenter.initData();
    }

    /** A mesh device's presenter comes from the mesh bundle; the others' from the register. */
    protected PanelMorePresenter createPresenter() {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra(PanelMorePresenter.EXTRA_PANEL_DEV_ID));
        if (device != null && (device.isBlueMesh() || device.isMiveRen())) {
            PanelMorePresenter mesh = MeshServiceManager.getMeshMorePresenter(this, getIntent(), this);
            if (mesh != null) {
                return mesh;
            }
        }
        return PanelMoreRegister.loadDevPresenter(this, getIntent(), this);
    }

    @Override
    public void updateMenuList(List<IUIItemBean> list) {
        mListManager.updateDataNotify(list);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void exitActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
