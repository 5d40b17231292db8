package com.tuya.smart.panel.base.activity;

import android.os.Bundle;
import android.view.View;

import com.syteno.stencil.utils.TYRCTFileUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.presenter.TYRCTPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartGroupPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartPanelPresenter;
import com.tuya.smart.panel.base.presenter.TYRCTSmartUniversalPanelPresenter;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.react_native.delegate.TYReactNativeDelegate;
import com.tuya.smart.reactnative.config.BundleConfig;
import com.tuya.smart.reactnative.delegate.BaseTYReactDelegate;
import com.tuya.smart.reactnative.nativehost.BaseTYReactNativeHost;
import com.tuya.smart.reactnative.ui.activity.BaseTYReactNativeActivity;
import com.tuya.smart.reactnative.view.TYReactRootView;

import java.io.File;

/**
 * A React Native panel (route "panel_rn", as the panel caller opens it: extras devId, uiPath, uiid, uiVERSION,
 * extra_group_id for a group, productId and uiInfo for a panel of no device): the panel's main.jsbundle run
 * in its root view, with the device's or group's launch options from the presenter.
 */
public class TYRCTSmartPanelActivity extends BaseTYReactNativeActivity {

    /** The component a panel's bundle registers. */
    public static final String MAIN_COMPONENT_NAME = "main";

    private static final String TAG = "TYRCTSmartPanelActivity";

    private TYRCTPanelPresenter mPresenter;
    private View mLoadingView;
    private View mErrorView;

    @Override
    protected BaseTYReactDelegate createReactDelegate() {
        setContentView(R.layout.panel_activity_rn_panel);
        mLoadingView = findViewById(R.id.panel_rn_loading);
        mErrorView = findViewById(R.id.panel_rn_error);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String devId = PanelActivityParameterUtil.getPanelDeviceID(this);
        long groupId = PanelActivityParameterUtil.getGroupId(this);
        boolean isVDevice = PanelActivityParameterUtil.isVDevice(this);
        if (groupId != -1) {
            mPresenter = new TYRCTSmartGroupPanelPresenter(this, isVDevice, devId, groupId);
        } else if (devId == null) {
            mPresenter = new TYRCTSmartUniversalPanelPresenter(this, extras);
        } else {
            mPresenter = new TYRCTSmartPanelPresenter(this, isVDevice, devId, groupId);
        }
        String bundleFile = new File(TYRCTFileUtil.rnUIStoragePath(PanelActivityParameterUtil.getUIPath(this)),
                TYRCTFileUtil.RN_BUNDLE).getAbsolutePath();
        BundleConfig config = new BundleConfig(MAIN_COMPONENT_NAME, bundleFile);
        return new TYReactNativeDelegate(this, config, (TYReactRootView) findViewById(R.id.panel_rn_root),
                new BaseTYReactNativeHost.ReactModuleExceptionHandler() {
                    @Override
                    public void onError(Exception e) {
                        L.e(TAG, String.valueOf(e));
                        showErrorView();
                    }
                }, mPresenter.getLaunchOptions(), extras);
    }

    @Override
    protected View getLoadingView() {
        return mLoadingView;
    }

    @Override
    protected void showErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
