/*
 * Drives a web view from the Intent that opened it: it reads the URL, title and display flags,
 * then fetches a token before any page load. firstLoadUrl and reloadUrl both start with a token
 * request. When the token message arrives, the resulting headers are kept. The page loads at once
 * if a whitelist is already cached, otherwise only after the whitelist request succeeds. Failure
 * messages get no handling here, so a failed token or whitelist request leaves the page unloaded.
 */
package com.tuya.smart.jsbridge.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.CommonUtil;

import java.util.Map;

public class MainPresenter extends BasePresenter {
    public static final String EXTRA_TOOLBAR = "Toolbar";
    public static final String EXTRA_TITLE = "Title";
    public static final String EXTRA_URI = "Uri";
    public static final String SHARE_PREFRENCE_WHITE_LIST = "whiteList";
    public static final String DOMAIN_WHITE_LIST = "domainWhiteList";
    public static final String EXTRA_FROM_PANNEL = "from_pannel";
    public static final String EXTRA_LOGIN = "Login";
    private String mWebViewUrl;
    private boolean isToolBar;
    private String mWebTitle;
    private MainModel mMainModel;
    private Intent mIntent;
    private boolean isFromPanel;
    private boolean needlogin;
    private IMainView iMainView;
    /**
     * Null until the first token success, and replaced by each later one. webViewLoad is only
     * called after it has been set.
     */
    private Map<String, String> headers;

    public MainPresenter(Context context, Intent intent, IMainView mainView) {
        super(context);
        this.mIntent = intent;
        mMainModel = new MainModel(context, mHandler);
        iMainView = mainView;
        init();
    }

    /**
     * Returns the "Title" query parameter, or null if there is none. For an opaque URI such as
     * "about:blank", getQueryParameter throws UnsupportedOperationException, and the catch turns
     * that into null.
     */
    private String getTitleByUri(String uri) {
        try {
            Uri uri1 = Uri.parse(uri);
            String title = uri1.getQueryParameter(EXTRA_TITLE);
            return title;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Re-reads every field from mIntent. A missing or rejected URI falls back to "about:blank". A
     * non-empty Title extra overrides a title taken from the URI's query. The toolbar defaults to
     * shown, and the login and panel flags default to false.
     */
    private void init() {
        String uri = mIntent.getStringExtra(EXTRA_URI);
        if (!TextUtils.isEmpty(uri) && CommonUtil.checkUrl(uri)) {
            mWebViewUrl = uri;
        } else {
            mWebViewUrl = "about:blank";
        }
        mWebTitle = getTitleByUri(mWebViewUrl);
        needlogin = mIntent.getBooleanExtra(EXTRA_LOGIN, false);
        isToolBar = mIntent.getBooleanExtra(EXTRA_TOOLBAR, true);
        isFromPanel = mIntent.getBooleanExtra(EXTRA_FROM_PANNEL, false);
        String title = mIntent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mWebTitle = title;
        }
    }

    public void firstLoadUrl() {
        mMainModel.requestToken();
    }

    public String getWebTitle() {
        return mWebTitle;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reached only if the whitelist was not cached when the token arrived, because the
            // other path passes isLoadUrl false.
            case MainModel.WHAT_MSG_TO_LOAD_WHITELIST_SUCCESS:
                Result resultSubWhiteList = (Result) msg.obj;
                boolean isLoadUrl = (boolean) resultSubWhiteList.obj;
                if (isLoadUrl) {
                    iMainView.webViewLoad(headers);
                }
                break;
            case MainModel.WHAT_MSG_GET_TOKEN_SUCCESS:
                Result resultSubToken = (Result) msg.obj;
                headers = (Map<String, String>) resultSubToken.obj;
                // With a cached whitelist the page loads at once and the list is refreshed without
                // a second load. Without one, the load waits for the whitelist request.
                if (mMainModel.updateWhiteList()) {
                    iMainView.webViewLoad(headers);
                    mMainModel.requestWhiteList(false);
                } else
                    mMainModel.requestWhiteList(true);
                break;
        }
        return super.handleMessage(msg);
    }

    public boolean isFromPanel() {
        return isFromPanel;
    }

    public boolean isNeedlogin() {
        return needlogin;
    }

    public boolean isToolBar() {
        return isToolBar;
    }

    /**
     * Validates the URI the same way as init, but keeps the current title and flags. The new page
     * loads only after a fresh token arrives through handleMessage.
     */
    public void reloadUrl(String uri) {
        if (!TextUtils.isEmpty(uri) && CommonUtil.checkUrl(uri)) {
            mWebViewUrl = uri;
        } else {
            mWebViewUrl = "about:blank";
        }
        mMainModel.requestToken();
    }

    /**
     * Replaces the Intent and re-runs init, overwriting the URL, title and flags. It starts no
     * load; that still needs firstLoadUrl or reloadUrl.
     */
    public void setIntent(Intent intent) {
        this.mIntent = intent;
        init();
    }
}
