package com.syteno.stencil.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.tuya.smart.jsbridge.base.PermissionAwareInterceptor;
import com.tuya.smart.jsbridge.base.PermissionListener;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.mvp.MainPresenter;
import com.tuya.smart.jsbridge.runtime.ContainerInstance;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuya.smart.jsbridge.view.WebErrorView;

/**
 * The in-app browser: the web container (HybridContext, ContainerInstance and its native components)
 * on a page given by the intent's extras (MainPresenter's "Uri", "Title", "Toolbar", "Login"). The
 * cloud's white list of hosts is fetched first; a page of a trusted host gets the user's headers.
 */
public class BrowserActivity extends AppCompatActivity implements PermissionAwareInterceptor, ActivityLaunchInterceptor {

    protected HybridContext mHybridContext;
    protected ContainerInstance mContainer;
    private BrowserBusiness mBusiness;
    private PermissionListener mPermissionListener;

    protected int getLayoutId() {
        return R.layout.hybrid_activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        String title = intent.getStringExtra(MainPresenter.EXTRA_TITLE);
        TuyaWebview webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.hy_toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mContainer = ContainerInstance.Builder.create()
                .setIntentTitle(title)
                .setUrl(intent.getStringExtra(MainPresenter.EXTRA_URI))
                .setIsNeedToolBar(intent.getBooleanExtra(MainPresenter.EXTRA_TOOLBAR, true))
                .isLogin(intent.getBooleanExtra(MainPresenter.EXTRA_LOGIN, false))
                .enableLeftArea(true)
                .enablePageLoading(true)
                .enableResetTitleByPage(true)
                .setLeftMenuId(-1)
                .setToolBar(toolbar)
                .setWebView(webView)
                .setErrorView((WebErrorView) findViewById(R.id.web_error_view))
                .setLoadingView((FrameLayout) findViewById(R.id.loading_view))
                .setCloseIcon(findViewById(R.id.hy_toolbar_close))
                .setLeftMenu((TextView) findViewById(R.id.hy_toolbar_left_menu))
                .setRightTitle((TextView) findViewById(R.id.hy_toolbar_right))
                .setIsNeedRightMenu(true)
                .build();
        if (title != null) {
            ((TextView) findViewById(R.id.hy_toolbar_title)).setText(title);
        }
        mHybridContext = new HybridContext(this);
        mHybridContext.onHostCreate(this);
        mHybridContext.setPermissionAwareInterceptor(this);
        mHybridContext.setActivityLaunchInterceptor(this);
        webView.setWebViewClient(new ContainerWebViewClient());
        mBusiness = new BrowserBusiness();
        mBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, WhiteListData result, String apiName) {
                WhiteListDataManageUtils.updateWhiteListData(result);
                start();
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, WhiteListData result, String apiName) {
                start();
            }
        });
    }

    private void start() {
        if (!isFinishing() && mHybridContext.getContainerInstance() == null) {
            mHybridContext.initWithContainerInstance(mContainer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHybridContext.onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHybridContext.onHostPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHybridContext.onHostStop(this);
    }

    @Override
    protected void onDestroy() {
        mBusiness.onDestroy();
        mHybridContext.onHostDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHybridContext.onHostActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mHybridContext.getContainerInstance() != null && mContainer.canGoBack()) {
            mContainer.goToPage(-1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener != null) {
            mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** The web view's events, handed to the container's native components. */
    private class ContainerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Object handled = mHybridContext.getComponentManager().doAction(R.id.url_component,
                    R.id.url_is_override_url_action, request.getUrl().toString());
            return Boolean.TRUE.equals(handled);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mHybridContext.getComponentManager().doAction(R.id.url_component, R.id.url_update_old_url_action, url);
            mHybridContext.getComponentManager().doAction(R.id.pageloading_component, R.id.pageloading_display_action, true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mHybridContext.getComponentManager().doAction(R.id.pageloading_component, R.id.pageloading_display_action, false);
            if (mContainer.getBitSetMask().get(ContainerInstance.BIT_CLEAN_HISTORY)) {
                mContainer.getBitSetMask().clear(ContainerInstance.BIT_CLEAN_HISTORY);
                view.clearHistory();
            }
            mHybridContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_rest_title_by_page_action, view.getTitle());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mHybridContext.getComponentManager().doAction(R.id.error_page_component, R.id.error_page_show_action, failingUrl);
        }
    }
}
