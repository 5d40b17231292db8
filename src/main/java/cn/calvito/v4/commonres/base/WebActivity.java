package cn.calvito.v4.commonres.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

/**
 * A web page in the app: the page of the "URL" extra under the "TITLE" extra; links open in it,
 * and back goes back through them first.
 */
public class WebActivity extends LeNoMvpBaseActivity {
    private WebView webView;

    @Override
    public View getContentView() {
        webView = new WebView(this);
        return webView;
    }

    @Override
    public String getTopBarTitle() {
        return getIntent().getStringExtra("TITLE");
    }

    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
