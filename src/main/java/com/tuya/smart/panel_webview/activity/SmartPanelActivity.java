package com.tuya.smart.panel_webview.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.BrowserHybridWebView;
import com.tuya.smart.panel_webview.R;
import com.tuya.smart.panel_webview.presenter.SmartDevicePresenter;
import com.tuya.smart.panel_webview.view.ISmartDeviceView;

import java.util.ArrayList;

/**
 * A device's H5 panel (route "panel_h5", as the panel caller opens it: extras Title, Uri: the panel's page,
 * devId, productId, version, share, supportGroup): the page in the bridge web view, whose plug-ins
 * (SmartDevicePresenter) control the device; the title bar's "more" opens the device's more screen.
 */
public class SmartPanelActivity extends AppCompatActivity implements ISmartDeviceView {
    private SmartDevicePresenter mPresenter;
    private BrowserHybridWebView mWebView;
    private View mTitleBar;
    private TextView mTitle;
    private TextView mLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_smart_panel);
        mWebView = findViewById(R.id.wv_panel);
        mTitleBar = findViewById(R.id.ll_panel_title_bar);
        mTitle = findViewById(R.id.tv_panel_title);
        mLeft = findViewById(R.id.tv_panel_left);
        mTitle.setText(getIntent().getStringExtra("Title"));
        mLeft.setOnClickListener(v -> finish());
        findViewById(R.id.tv_panel_more).setOnClickListener(v -> mPresenter.gotoMoreActivity(this));
        mPresenter = new SmartDevicePresenter(this, this);
        mWebView.loadUrl(getIntent().getStringExtra("Uri"));
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public BrowserHybridWebView getWebView() {
        return mWebView;
    }

    @Override
    public String getDeviceTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void updateTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void colorChange(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mTitleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateLeftButton(String title, boolean showBack, String showTextOrIcon) {
        mLeft.setVisibility(showBack ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            mLeft.setText(title);
        }
    }

    /** The title bar keeps its own "more" button: a page's own right buttons are not shown. */
    @Override
    public void setRightMenuList(ArrayList<GWDetailMenuBean> menus) {
    }
}
