/*
 * Shows one fixed web portal page inside a WebView, with a no-network panel as the fallback.
 * onCreateView binds the layout's views through ButterKnife and onDestroyView releases them.
 * initData configures the WebView, installs the page and progress clients, wires the back and
 * refresh buttons and starts the first load. The WebViewClient callbacks and showNoNetwork share
 * the loadFailed flag. onPageStarted clears it, a main-frame error sets it, and onPageFinished
 * reveals the WebView only while it is still clear.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import logging.core.Logger2;

public class ServerFragment extends BaseFragment2 {


    Unbinder unbinder;

    @BindView(R.id.app_wv)
    WebView appWv;
    @BindView(R.id.fab_back)
    FloatingActionButton fabBack;
    @BindView(R.id.iv_scene_add)
    ImageView ivSceneAdd;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;
    @BindView(R.id.tv_server_title)
    TextView tvServerTitle;


    /**
     * Set to true by showNoNetwork and reset at every onPageStarted. Because onPageFinished reads
     * it, a finish that follows an error leaves the error panel in place instead of showing a
     * broken page.
     */
    private boolean loadFailed;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until bind returns. Every method that touches them,
        // initData included, depends on this binding of the root view returned by super.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvServerTitle.setText(R.string.app_server);


        appWv.getSettings().setDefaultTextEncodingName("utf-8");
        appWv.getSettings().setDomStorageEnabled(true);
        appWv.getSettings().setJavaScriptEnabled(true);
        appWv.getSettings().setSupportZoom(true);
        appWv.getSettings().setBuiltInZoomControls(true);
        appWv.getSettings().setUseWideViewPort(true);
        appWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        appWv.getSettings().setLoadWithOverviewMode(true);
        appWv.getSettings().setDisplayZoomControls(false);

        // setMixedContentMode exists only from API 21. ALWAYS_ALLOW lets a secure page load
        // plain-HTTP subresources.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appWv.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebSettings webSettings = appWv.getSettings();

        // App cache, DOM storage and database storage together let the portal keep its web data
        // between loads.
        webSettings.setAppCacheEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        WebViewClient webViewClient = new WebViewClient() {


            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log("webViewClient onPageFinished：" + url);
                // A page that began, failed and then finished keeps the no-network panel, because
                // the error already set loadFailed.
                if (!loadFailed) {

                    llNoWifi.setVisibility(View.GONE);
                    appWv.setVisibility(View.VISIBLE);
                    fabBack.show();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log("webViewClient URL onPageStarted：" + url);
                // Clearing the flag at each new load is what lets a retry after a failure show the
                // WebView again.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and later this older overload does nothing, and the WebResourceRequest
                // overload below handles errors instead. Only older devices switch to the
                // no-network panel from here.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                } else {
                    showNoNetwork();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.log("webViewClient shouldOverrideUrlLoading：" + url);
                // Returns the default, so the WebView opens links itself; this override only logs
                // them.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 在这里进行无网络下的操作
                Logger2.log("webViewClient onReceivedError 1");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    Logger2.log("webViewClient onReceivedError 2" + error.getDescription());
                } else {
                    Logger2.log("webViewClient onReceivedError 3");
                }
                // Only a main-frame failure swaps in the panel. A failed image or script on a page
                // that otherwise loaded leaves the WebView visible.
                if (request.isForMainFrame()) {
                    showNoNetwork();
                }
                super.onReceivedError(view, request, error);
            }
        };
        appWv.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 is only logged. Which view is visible is decided by the
                // WebViewClient, not here.
                if (newProgress == 100) {
                    Logger2.log("webViewClient 加载完成");
                }
            }
        };

        appWv.setWebChromeClient(webChromeClient);
        fabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history the press is ignored, so the button never leaves this screen.
                if (appWv.canGoBack()) {
                    appWv.goBack();
                }
            }
        });
        appWv.loadUrl("http://app.iot-portal.example/native/private/portal/index.php");
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.showToast(getString(R.string.app_refresh_plz_wait));
                // Reloading the same page restarts the cycle. onPageStarted clears loadFailed, and
                // on success onPageFinished hides the panel and shows the WebView and back button
                // again.
                appWv.loadUrl("http://app.iot-portal.example/native/private/portal/index.php");
            }
        });
    }

    /**
     * 显示无网络
     */
    private void showNoNetwork() {
        // The flag is set before the views change, so a later onPageFinished for the same failed
        // load keeps this state.
        loadFailed = true;
        appWv.setVisibility(View.GONE);
        llNoWifi.setVisibility(View.VISIBLE);
        fabBack.hide();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public void setData(@Nullable Object data) {

    }
}
