/*
 * Shows a web page in a WebView. initData reads the page address and an optional title from the
 * launching Intent's "URL" and "TITLE" extras, turns on JavaScript and script-opened windows, then
 * loads the page. A WebViewClient shows a wait dialog when a page starts loading and dismisses it
 * when the page finishes. onCreate has ButterKnife fill the tuyaWebView field.
 */
package cn.calvito.module.tuya.mvp.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;

import com.jess.arms.di.component.AppComponent;

public class TuyaWebActivity extends TuyaNoMvpActivity {

    @BindView(R.id.tuya_web_view)
    WebView tuyaWebView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_web, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_help);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Either extra may be missing. A missing or empty title is skipped below, while the
        // address is passed to loadUrl as it is.
        String url=getIntent().getStringExtra("URL");
        String title=getIntent().getStringExtra("TITLE");
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
        tuyaWebView.getSettings().setJavaScriptEnabled(true);
        // Script-opened windows are allowed, but the chrome client set below only overrides
        // progress reporting, and that override just calls the base class.
        tuyaWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        tuyaWebView.getSettings().setSupportMultipleWindows(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each page start shows the dialog and each page finish dismisses it, so a
                // redirect shows and hides the dialog once for every page it loads.
                dismissDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading(getString(R.string.tuya_plz_wait));
                super.onPageStarted(view, url, favicon);
            }
        };
        tuyaWebView.setWebViewClient(webViewClient);
        tuyaWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        tuyaWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate and fills tuyaWebView through
        // TuyaWebActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
