/*
 * Shows a shopping page in a WebView and swaps it for a no-network panel when a load fails with an
 * internet-disconnected error. initData sets up the WebView, attaches a WebViewClient whose
 * callbacks drive the offline flag, wires the back and refresh buttons, and starts loading the
 * address held in AppSetup.keyTwo. Each load runs through onPageStarted, which clears the flag,
 * possibly onReceivedError, which sets it through showNoWifi, and onPageFinished, which reveals
 * the WebView only while the flag is still clear. The views are bound by ButterKnife in
 * onCreateView and released in onDestroyView.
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
import cn.calvito.v4.smart.AppSetup;
import logging.core.Logger2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

public class ShopFragment extends BaseFragment2 {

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
  // 是否无网络
  private boolean offline;


  /**
   * Marks the current load as offline so the onPageFinished that follows the error leaves the
   * WebView hidden; the panel stays until a later load starts and finishes without a disconnect
   * error.
   */
  private void showNoWifi() {
    offline = true;
    appWv.setVisibility(View.GONE);
    llNoWifi.setVisibility(View.VISIBLE);
    fabBack.hide();
  }

  @Override
  public void setData(@Nullable Object object) {

  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    tvServerTitle.setText(R.string.app_shopping);
    // getSettings returns the settings object of appWv, so the calls here and those through the
    // settings variable below all configure the same WebView.
    appWv.getSettings().setDefaultTextEncodingName("utf-8");
    appWv.getSettings().setDomStorageEnabled(true);
    appWv.getSettings().setJavaScriptEnabled(true);
    appWv.getSettings().setSupportZoom(true);
    appWv.getSettings().setBuiltInZoomControls(true);
    appWv.getSettings().setUseWideViewPort(true);
    appWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    appWv.getSettings().setLoadWithOverviewMode(true);
    appWv.getSettings().setDisplayZoomControls(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //解决WebView默认不加载HTTP图片问题 高版本处理
      appWv.getSettings().setMixedContentMode(0);
    }
    final WebSettings settings = appWv.getSettings();
    settings.setAppCacheEnabled(true); // 开启 Application Caches 功能
    settings.setLightTouchEnabled(true); // 激活系统轻触
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true); // 启用数据库存储
    WebViewClient webViewClient = new WebViewClient() {
      @Override
      public void doUpdateVisitedHistory(WebView view, String url, boolean isReLoad) {
        super.doUpdateVisitedHistory(view, url, isReLoad);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        Logger2.debug("webViewClient onPageFinished：" + url);
        // Example: a load that reports ERR_INTERNET_DISCONNECTED has called showNoWifi, so offline
        // is true here and the panel stays; a clean load leaves offline false and shows the page
        // and the back button.
        if (!offline) {
          llNoWifi.setVisibility(View.GONE);
          appWv.setVisibility(View.VISIBLE);
          fabBack.show();
        }
        super.onPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.debug("webViewClient URL onPageStarted：" + url);
        // Reset at the start of every load, refresh included, so an earlier failure does not stop
        // a later successful page from being shown.
        offline = false;
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.debug("webViewClient shouldOverrideUrlLoading：" + url);
        // Returning the default result lets the WebView load the link itself; only logging is
        // added.
        return super.shouldOverrideUrlLoading(view, url);
      }

      //加载页面出现网络错误时调用。
      @TargetApi(23)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger2.debug("webViewClient onReceivedError 1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          Logger2.debug("webViewClient onReceivedError 2" + error.getDescription());
        } else {
          Logger2.debug("webViewClient onReceivedError 3");
        }
        // Errors whose description lacks ERR_INTERNET_DISCONNECTED are only logged and passed to
        // super, leaving the current views as they are.
        if (error.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED")) {
          showNoWifi();
        }
        super.onReceivedError(view, request, error);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String url) {
        super.onReceivedError(view, errorCode, description, url);
        // From API 23 the request-based overload above does the disconnect check, so returning
        // here keeps that check in one place; older versions reach only this overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          return;
        }
        if (description.contains("ERR_INTERNET_DISCONNECTED")) {
          showNoWifi();
        }
      }
    };
    appWv.setWebViewClient(webViewClient);
    WebChromeClient webChromeClient = new WebChromeClient() {
      @Override
      public void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Full progress is only logged; which view is shown is decided in onPageFinished.
        if (newProgress == 100) {
          Logger2.debug("webViewClient 加载完成");

        }
      }
    };
    appWv.setWebChromeClient(webChromeClient);
    fabBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // goBack runs only when the history has an earlier entry, so tapping on the first page
        // does nothing.
        if (appWv.canGoBack()) {
          appWv.goBack();
        }
      }
    });
    // This is the initial load; its onPageStarted, onReceivedError and onPageFinished callbacks
    // decide whether the WebView or the no-network panel is visible.
    appWv.loadUrl(AppSetup.keyTwo);
    btnRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reloads the same address; onPageStarted clears offline, so if the connection is back the
        // load ends with the page shown again.
        ToastHelper.showToast(getString(R.string.app_hint_refresh_plz_wait));
        appWv.loadUrl(AppSetup.keyTwo);
      }
    });
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }


  @Override
  public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
      @Nullable Bundle bundle) {
    // Inflated with no parent, so the layout_ attributes on the layout's root are not resolved
    // against a container here.
    return layoutInflater.inflate(R.layout.fragment_server, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs after super has produced the view; the Unbinder kept here is the one
    // onDestroyView releases.
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields once the view is gone; the binding throws IllegalStateException
    // if unbind is called a second time.
    unbinder.unbind();
  }
}
