/*
 * Configures a web page container and loads URLs into it. The nested Builder collects the web
 * view, toolbar parts, loading and error views and flags. Its setUrl also reads navigation options
 * from the URL query. ContainerInstance then uses those views to set up the toolbar, title,
 * right-side option menu, loading and error screens. It loads URLs with request headers, and a
 * host whitelist (or debug mode) decides whether cookies are set, Java components are exposed to
 * page script, and the URL is rewritten. Host lifecycle callbacks are forwarded to the web view,
 * and a BitSet carries status flags for code that reads it through getBitSetMask.
 */
package com.tuya.smart.jsbridge.runtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.URLInterceptor;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.event.WebTitleChangeEventModel;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.tuya.smart.jsbridge.uikit.text.NotificationSpan;
import com.tuya.smart.jsbridge.utils.AppInfoUtil;
import com.tuya.smart.jsbridge.utils.RequestHeaderUtil;
import com.tuya.smart.jsbridge.utils.TokenLoader;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.UrlUtil;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.jsbridge.view.TuyaWebview;
import com.tuya.smart.jsbridge.view.WebErrorView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.GifLoadingView;
import com.tuya.smart.uispecs.component.toolbar.ToolbarIcon;
import com.tuya.smart.utils.CommonUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.BitSet;
import java.util.Map;

public class ContainerInstance implements LifecycleEventListener {
    /**
     * Bit indices into mBitSetMask, exposed through getBitSetMask; in this class only reload sets
     * BIT_CLEAN_HISTORY.
     */
    public final static int BIT_ERROR_CHROME_CLIENT_TILE_MASK = 0;
    public final static int BIT_GO_BACK_MASK = 1;
    public final static int BIT_CLEAN_HISTORY = 2;
    private Builder mBuilder;
    /**
     * Sent as the Referer header on every load; it stays empty until setOldUrl is called.
     */
    private String mOldUrl = "";
    /**
     * True when no toolbar color text was given; it selects the option menu text color in
     * updateOptionMenu(boolean, String, boolean, listener).
     */
    private boolean isOriginBgColor;
    /**
     * Last option menu state, kept so the menu can be redrawn with a new text color without the
     * caller passing it again.
     */
    private OptionMenu mOptionMenu;

    /**
     * 用一个 BitSet 表示多个状态
     */
    private BitSet mBitSetMask = new BitSet();

    /**
     * Loads url into the builder's web view. The result depends on whether the URL's host matches
     * the current whitelist or the app is a debug build. Trusted hosts get cookies, every
     * non-wrapped component registered as a JavaScript interface, and a URL from
     * UrlUtil.appendPrimeColor with the header. Other hosts have those interfaces removed again
     * and load the raw URL with no headers.
     */
    private void loadUrlWithHeader(HybridContext hybridContext, String url, Map<String, String> header) {

        User user = TuyaHomeSdk.getUserInstance().getUser();

        // The Boolean in the pair is the match result; the first element is not used here.
        Pair<?, Boolean> pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), Uri.parse(url).getHost());

        boolean isValid = (AppInfoUtil.isDebug() || pair.second);

        // Cookies need a logged-in user; with no user only the interfaces and header differ
        // between branches.
        if (null != user && isValid) {
            setCookie("tuya-area-code=" + user.getDomain().getRegionCode());
            setCookie("countryCode=" + user.getPhoneCode());
        }

        // The header map is changed in place, so the caller's map also gains these two entries.
        header.put("Referer", mOldUrl);
        header.put("tuya-extra-info", JSON.toJSONString(AppInfoUtil.getExtraInfo()));

        if (isValid) {
            for (Map.Entry<String, JSComponent> cmpEntry : hybridContext.getJSComponentManager().getAllComponent().entrySet()) {
                JSComponent jsComponent = cmpEntry.getValue();
                if (!jsComponent.isWrap()) {
                    addJavaScriptInterface(jsComponent);
                }
            }

            mBuilder.getWebView().loadUrl(UrlUtil.appendPrimeColor(url), header);
        } else {
            // Removing interfaces by name undoes earlier registrations, for example after an
            // in-page navigation from a whitelisted host to one that is not.
            for (Map.Entry<String, JSComponent> cmpEntry : hybridContext.getJSComponentManager().getAllComponent().entrySet()) {
                JSComponent jsComponent = cmpEntry.getValue();
                if (!jsComponent.isWrap()) {
                    removeJavascriptInterface(jsComponent.getName());
                }
            }
            mBuilder.getWebView().loadUrl(url, null);
        }
    }

    /**
     * Sets a cookie for the host of the builder's URL, not the URL currently being loaded. Empty
     * URL or value, or a URL that java.net.URL cannot parse, leaves cookies untouched.
     */
    private void setCookie(String value) {
        if (TextUtils.isEmpty(mBuilder.getUrl())) return;

        if (TextUtils.isEmpty(value)) return;

        URL url = null;
        try {
            url = new URL(mBuilder.getUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (null == url) return;

        String host = url.getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(host, value);
    }

    /**
     * Used after a custom toolbar background is applied: it resets the back icon to the plain
     * drawable without the theme tint, and makes menu and title text black.
     */
    private void setOriginToolbarSubViewsColor() {
        if (mBuilder.isEnableLeftArea()) {
            Drawable drawable = TuyaSdk.getApplication().getResources().getDrawable(ToolbarIcon.BACK.getResId());
            mBuilder.getToolBar().setNavigationIcon(drawable);
        }
        updateOptionMenu(Color.BLACK);
        TextView titleTextView = mBuilder.getToolBar().findViewById(R.id.hy_toolbar_title);
        titleTextView.setTextColor(Color.BLACK);
    }

    /**
     * Renders the stored option menu into the right button with the given text color. Nothing
     * happens with no menu, when the builder disables the right menu, or when the title is null.
     * With a notification, a space is appended and a dot span drawn over it, and the right padding
     * shrinks by three dot radii. For example, at density 2: 16dp gives 32px, the radius 4dp gives
     * 8px, the dot span takes 24px, and the padding becomes 8px.
     */
    private void updateOptionMenu(int originTextColor) {
        if (mOptionMenu == null || !mBuilder.isNeedRightMenu() || mOptionMenu.title == null) {
            return;
        }
        SpannableString notificationWithSpannableString;
        Resources resources = mBuilder.getWebView().getContext().getResources();
        // Adding 0.5 before the int cast rounds the pixel value to the nearest whole number.
        int origin16Value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics()) + 0.5f);
        if (!mOptionMenu.needNotification) {
            notificationWithSpannableString = new SpannableString(mOptionMenu.title);
            notificationWithSpannableString.setSpan(new ForegroundColorSpan(originTextColor), 0, mOptionMenu.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String titleWithSpace = mOptionMenu.title + " ";
            notificationWithSpannableString = new SpannableString(titleWithSpace);
            notificationWithSpannableString.setSpan(new ForegroundColorSpan(originTextColor), 0, mOptionMenu.title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int notificationPointRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()) + 0.5f);
            //titleWithSpace 有一个空格(d) 加上原来的点(d) 补偿一个点的偏移
            int dotSpanSize = 3 * notificationPointRadius;
            origin16Value -= dotSpanSize;
            notificationWithSpannableString.setSpan(new NotificationSpan(notificationPointRadius, notificationPointRadius, notificationPointRadius), mOptionMenu.title.length(), titleWithSpace.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mBuilder.getRightBtn().setPadding(0, 0, origin16Value, 0);
        mBuilder.getRightBtn().setText(notificationWithSpannableString);
        mBuilder.getRightBtn().setContentDescription("ty_right");
        mBuilder.getRightBtn().setVisibility(mOptionMenu.status ? View.VISIBLE : View.GONE);
        mBuilder.getRightBtn().setEnabled(mOptionMenu.status);
        // A null listener keeps whatever click listener the button already had.
        if (mOptionMenu.listener != null)
            mBuilder.getRightBtn().setOnClickListener(mOptionMenu.listener);
    }

    /**
     * Only the builder is stored; title and URL are read from it when needed.
     */
    public ContainerInstance(Builder builder, String title, String url) {
        this.mBuilder = builder;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavaScriptInterface(JSComponent iJSComponent) {
        if (!iJSComponent.isWrap()) {
            mBuilder.getWebView().addJavascriptInterface(iJSComponent, iJSComponent.getName());
        }
    }

    public void addJavaScriptObject(JSComponent iJSComponent) {
        if (iJSComponent.isWrap()) {
            mBuilder.getWebView().addJavascriptObject(iJSComponent, iJSComponent.getName());
        }
    }

    public boolean canForward() {
        return mBuilder.getWebView().canGoForward();
    }

    public boolean canGoBack() {
        return mBuilder.getWebView().canGoBack();
    }

    public void evaluateJavascript(String script) {
        mBuilder.getWebView().evaluateJavascript(script, null);
    }

    public BitSet getBitSetMask() {
        return mBitSetMask;
    }

    public View getCloseIcon() {
        return mBuilder.getCloseIcon();
    }

    public int getLeftMenuId() {
        return mBuilder.getLeftMenuId();
    }

    public FrameLayout getLoadingView() {
        return mBuilder.getLoadView();
    }

    public String getUrl() {
        return mBuilder.getUrl();
    }

    /**
     * Moves step entries through history only when the target index exists. For example, at index
     * 2 of 4 entries, step -2 or 1 succeeds, while step -3 (index -1) or 2 (index 4) returns false
     * without navigating.
     */
    public boolean goToPage(int step) {
        WebBackForwardList list = mBuilder.getWebView().copyBackForwardList();
        if (list == null) {
            return false;
        }
        int currentPos = list.getCurrentIndex();
        // An index of -1 means the history list is empty.
        if (currentPos == -1) {
            return false;
        }
        //获取跳转的页面索引
        int index = currentPos + step;
        if (index < 0 || index >= list.getSize()) {
            //获取的页面索引超出了访问历史记录列表
            return false;
        }
        mBuilder.getWebView().goBackOrForward(step);
        return true;
    }

    public void hideErrorPage() {
        mBuilder.getErrorView().setVisibility(View.GONE);
    }

    public void hideToolbar() {
        if (null != mBuilder.getToolBar()) {
            mBuilder.getToolBar().setVisibility(View.GONE);
        }
    }

    public void hideWebView() {
        mBuilder.getWebView().setVisibility(View.GONE);
    }

    public void invisibleWebView() {
        mBuilder.getWebView().setVisibility(View.INVISIBLE);
    }

    public boolean isEnablePageLoading() {
        return mBuilder.isEnablePageLoading();
    }

    /**
     * Pages that need login are loaded via TokenLoader. Otherwise a fresh header is sent as the
     * load-header action of the web view component through the component manager.
     */
    public void loadContent(HybridContext hybridContext) {
        if (mBuilder.isNeedLogin()) {
            new TokenLoader().loadPageWithToken(hybridContext);
        } else {
            Map<String, String> header = RequestHeaderUtil.generateHeader();
            hybridContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_header_action,
                    header);
        }
    }

    public void loadUrl(HybridContext hybridContext, String url) {
        Map<String, String> header = RequestHeaderUtil.generateHeader();
        loadUrlWithHeader(hybridContext, url, header);
    }

    @Override
    public void onHostDestroy() {
        mBuilder.getWebView().destroy();
    }

    @Override
    public void onHostPause() {
        mBuilder.getWebView().onPause();
    }

    @Override
    public void onHostResume() {
        mBuilder.getWebView().onResume();
    }

    @Override
    public void onHostStop() {

    }

    /**
     * The call to updateOptionMenu with status false and an empty title hides and disables the
     * right button. The clean-history bit is set before loading so the new load can be seen as a
     * reload.
     */
    public void reload(HybridContext hybridContext) {
        updateOptionMenu(false, "", null);
        mBitSetMask.set(BIT_CLEAN_HISTORY);
        loadContent(hybridContext);
    }

    /**
     * Empty names are ignored and any exception from the web view is swallowed, so removal is best
     * effort.
     */
    public void removeJavascriptInterface(String javascriptInterfaceName) {
        if (!TextUtils.isEmpty(javascriptInterfaceName)) {
            try {
                mBuilder.getWebView().removeJavascriptInterface(javascriptInterfaceName);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Clearing the children lets showLoadingView add a new loading view next time.
     */
    public void removeLoadingView() {
        mBuilder.getLoadView().setVisibility(View.GONE);
        mBuilder.getLoadView().removeAllViews();
    }

    /**
     * With no interceptor set, returns false, reporting the URL as not handled.
     */
    public boolean routeExecute(String url) {
        if (mBuilder.getInterceptor() != null) {
            return mBuilder.getInterceptor().routeExecute(url);
        }
        return false;
    }

    public void setOldUrl(String oldUrl) {
        mOldUrl = oldUrl;
    }

    /**
     * A null title is ignored. Otherwise the custom title view is preferred, with the toolbar's
     * built-in title as the fallback, and a title change event is posted either way.
     */
    public void setTitle(String title) {
        if (null != title) {
            TextView textView = mBuilder.getToolBar().findViewById(R.id.hy_toolbar_title);
            if (textView != null) {
                textView.setText(title);
            } else {
                mBuilder.getToolBar().setTitle(title);
            }

            TuyaSdk.getEventBus().post(new WebTitleChangeEventModel(title));
        }
    }

    /**
     * Empty text means the toolbar keeps its original background. Otherwise the text is parsed as
     * a color: the toolbar is painted, sub views turn black, and an Activity host gets a fixed
     * system bar color. Color text that cannot be parsed is ignored after isOriginBgColor is
     * already false.
     */
    public void setTitleBgColor(String toolBarColorText) {
        if (!TextUtils.isEmpty(toolBarColorText)) {
            isOriginBgColor = false;
            try {
                int toolBarColor = Color.parseColor(toolBarColorText);
                mBuilder.getToolBar().setBackgroundColor(toolBarColor);
                setOriginToolbarSubViewsColor();
                if (mBuilder.getToolBar().getContext() instanceof Activity) {
                    CommonUtil.initSystemBarColor((Activity) mBuilder.getToolBar().getContext(),
                            Color.parseColor("#D8D8D8"), true, false);
                }
            } catch (Exception ignored) {
            }
        } else {
            isOriginBgColor = true;
        }

    }

    /**
     * Applies builder settings to the toolbar: visibility, then either the tinted back icon or the
     * text left menu, then the background color. A left menu id of -1 or 0 means no left menu and
     * hides it; any other id is used as a string resource.
     */
    public void setupViews() {
        if (mBuilder.isNeedHideToolBar()) {
            hideToolbar();
        } else {
            showToolbar();
        }
        if (mBuilder.isEnableLeftArea()) {
            Drawable drawable = TuyaSdk.getApplication().getResources().getDrawable(ToolbarIcon.BACK.getResId());
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            // mutate keeps the tint from changing the shared drawable state of other users of this
            // icon.
            DrawableCompat.setTint(wrappedDrawable.mutate(),
                    ContextCompat.getColor(mBuilder.getToolBar().getContext(),
                            R.color.ty_theme_color_b2_n5));
            // The original drawable is set; after wrapping and mutating it shows the tint on the
            // platform versions where wrap returns the same object.
            mBuilder.getToolBar().setNavigationIcon(drawable);
        } else {
            if (mBuilder.getLeftMenuId() == -1 || mBuilder.getLeftMenuId() == 0) {
                mBuilder.getLeftMenu().setVisibility(View.GONE);
            } else {
                mBuilder.getLeftMenu().setText(mBuilder.getLeftMenuId());
                mBuilder.getLeftMenu().setVisibility(View.VISIBLE);
            }
        }
        setTitleBgColor(mBuilder.getToolBarColor());
    }

    /**
     * Shows the error view and binds the reload button to url. On click, the content is hidden
     * first. An invalid token on a login page reloads through TokenLoader, and any other case
     * dispatches the load-url action with the given url.
     */
    public void showErrorPageWithReloadUrl(String url, HybridContext hybridContext) {
        mBuilder.getErrorView().setVisibility(View.VISIBLE);
        mBuilder.getErrorView().setBackgroundColor(
                hybridContext.getResources().getColor(R.color.ty_theme_color_b1));
        mBuilder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.VISIBLE);
        mBuilder.getErrorView().findViewById(R.id.reload_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBuilder.getErrorView().findViewById(R.id.error_content_ly).setVisibility(View.INVISIBLE);
                if (!TokenUtil.checkTokenValidated() && mBuilder.isNeedLogin()) {
                    new TokenLoader().loadPageWithToken(hybridContext);
                } else {
                    hybridContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action,
                            url);
                }
            }
        });

    }

    /**
     * Does nothing if a loading view is already present, so repeated calls never stack loading
     * animations.
     */
    public void showLoadingView() {
        if (mBuilder.getLoadView().getChildCount() > 0) return;
        GifLoadingView gifLoadingView = new GifLoadingView(mBuilder.getLoadView().getContext());
        mBuilder.getLoadView().addView(gifLoadingView);
        mBuilder.getLoadView().setBackgroundResource(R.color.transparent);
        mBuilder.getLoadView().setVisibility(View.VISIBLE);
    }

    public void showToolbar() {
        if (null != mBuilder.getToolBar()) {
            mBuilder.getToolBar().setVisibility(View.VISIBLE);
        }
    }

    public void showWebView() {
        mBuilder.getWebView().setVisibility(View.VISIBLE);
    }

    /**
     * Loads the builder's URL with a header supplied by the caller, for example one built with a
     * token.
     */
    public void webViewLoad(HybridContext hybridContext, Map<String, String> header) {
        loadUrlWithHeader(hybridContext, mBuilder.getUrl(), header);
    }

    /**
     * Shorthand for an option menu without a notification dot.
     */
    public void updateOptionMenu(boolean status, String title, View.OnClickListener listener) {
        updateOptionMenu(status, title, false, listener);
    }

    /**
     * Stores the new menu state and draws it: theme text color while the toolbar keeps its
     * original background, black once a custom color was applied.
     */
    public void updateOptionMenu(boolean status, String title, boolean needNotification, View.OnClickListener listener) {
        mOptionMenu = new OptionMenu(status, title, needNotification, listener);
        int defaultTitleColor = TuyaSdk.getApplication().getResources().getColor(R.color.ty_theme_color_b2_n2);
        updateOptionMenu(isOriginBgColor ? defaultTitleColor : Color.BLACK);
    }

    /**
     * Collects the views and flags for one container; setUrl also takes title, toolbar visibility
     * and color from the URL query. Call setIntentTitle before setUrl, since setUrl reads the
     * intent title at that moment.
     */
    public static class Builder {
        private boolean mEnablePageLoading;
        private URLInterceptor mInterceptor;
        private int mLeftMenuId;
        private String mTitleByIntent;
        private String mToolBarColorByUrl;
        private boolean mNeedToolBarByIntent;
        private String mUrl;
        private View mCloseIcon;
        private TuyaWebview mWebView;
        private boolean mEnableLeftArea;
        private Toolbar mToolBar;
        private FrameLayout mLoadingView;
        private boolean mNeedLogin;
        private TextView mLeftMenu;
        private TextView mRightBtn;
        private WebErrorView mErrorView;
        private boolean mNeedRightMenu;
        /**
         * A Boolean so that null means the URL gave no choice and the intent setting decides.
         */
        private Boolean mNeedHideToolBarByUrl;
        private boolean mEnableResetTitleByPage;
        private String mTitleByUrl;

        public static Builder create() {
            return new Builder();
        }

        public ContainerInstance build() {
            return new ContainerInstance(this, getTitle(), getUrl());
        }

        /**
         * Page titles may replace the toolbar title only when enabled and no title came from the
         * intent.
         */
        public boolean enableResetTitleByPage() {
            return mEnableResetTitleByPage && TextUtils.isEmpty(mTitleByIntent);
        }

        public Builder enableLeftArea(boolean enableLeftArea) {
            this.mEnableLeftArea = enableLeftArea;
            return this;
        }

        public Builder enablePageLoading(boolean enablePageLoading) {
            this.mEnablePageLoading = enablePageLoading;
            return this;
        }

        public Builder enableResetTitleByPage(boolean enableResetTitleByPage) {
            this.mEnableResetTitleByPage = enableResetTitleByPage;
            return this;
        }

        public View getCloseIcon() {
            return mCloseIcon;
        }

        public WebErrorView getErrorView() {
            return mErrorView;
        }

        public URLInterceptor getInterceptor() {
            return mInterceptor;
        }

        public TextView getLeftMenu() {
            return mLeftMenu;
        }

        public int getLeftMenuId() {
            return mLeftMenuId;
        }

        public FrameLayout getLoadView() {
            return mLoadingView;
        }

        public TextView getRightBtn() {
            return mRightBtn;
        }

        /**
         * A title from the URL wins over the intent title; setUrl may also copy the intent title
         * into it.
         */
        public String getTitle() {
            return (null == mTitleByUrl) ? mTitleByIntent : mTitleByUrl;
        }

        public Toolbar getToolBar() {
            return mToolBar;
        }

        public String getToolBarColor() {
            return mToolBarColorByUrl;
        }

        public String getUrl() {
            return mUrl;
        }

        public TuyaWebview getWebView() {
            return mWebView;
        }

        public boolean isEnableLeftArea() {
            return mEnableLeftArea;
        }

        public boolean isEnablePageLoading() {
            return mEnablePageLoading;
        }

        public Builder isLogin(boolean needLogin) {
            this.mNeedLogin = needLogin;
            return this;
        }

        public boolean isNeedHideToolBar() {
            // A URL hide parameter overrides the intent; without one the toolbar is hidden unless
            // the intent asked for it.
            return (mNeedHideToolBarByUrl != null) ? mNeedHideToolBarByUrl : ((mNeedToolBarByIntent == true) ? false : true);
        }

        public boolean isNeedLogin() {
            return mNeedLogin;
        }

        public boolean isNeedRightMenu() {
            return mNeedRightMenu;
        }

        public Builder setCloseIcon(View closeIcon) {
            this.mCloseIcon = closeIcon;
            return this;
        }

        public Builder setErrorView(WebErrorView errorView) {
            this.mErrorView = errorView;
            return this;
        }

        public Builder setIntentTitle(String title) {
            this.mTitleByIntent = title;
            return this;
        }

        public Builder setIsNeedRightMenu(boolean isNeedRightMenu) {
            this.mNeedRightMenu = isNeedRightMenu;
            return this;
        }

        public Builder setIsNeedToolBar(boolean needToolBar) {
            this.mNeedToolBarByIntent = needToolBar;
            return this;
        }

        public Builder setLeftMenu(TextView leftMenu) {
            this.mLeftMenu = leftMenu;
            return this;
        }

        public Builder setLeftMenuId(int leftMenuId) {
            this.mLeftMenuId = leftMenuId;
            return this;
        }

        public Builder setLoadingView(FrameLayout loadingView) {
            this.mLoadingView = loadingView;
            return this;
        }

        public Builder setRightTitle(TextView rightBtn) {
            this.mRightBtn = rightBtn;
            return this;
        }

        public Builder setToolBar(Toolbar toolBar) {
            this.mToolBar = toolBar;
            return this;
        }

        public Builder setURLInterceptor(URLInterceptor interceptor) {
            this.mInterceptor = interceptor;
            return this;
        }

        /**
         * Stores url and reads query options from it. The _ty_hideNav value goes through
         * Boolean.valueOf, so "true" in any case hides the toolbar and any other value shows it.
         * With no _ty_navTitle but an intent title "Help", the URL gains that parameter and the
         * title becomes "Help". Empty URLs and URLs rejected by checkUrl become "about:blank" and
         * leave all earlier URL options unchanged.
         */
        public Builder setUrl(String url) {
            mUrl = url;
            if (!TextUtils.isEmpty(url) && CommonUtil.checkUrl(url)) {
                try {
                    Uri uri = Uri.parse(url);
                    // Without a query string all three options read as null, so only the intent
                    // title fallback can apply.
                    boolean existedQuery = (null != uri) && !TextUtils.isEmpty(uri.getQuery());
                    String hideNavText = existedQuery ? uri.getQueryParameter("_ty_hideNav") : null;
                    if (null != hideNavText) {
                        mNeedHideToolBarByUrl = Boolean.valueOf(hideNavText);
                    }
                    String titleByUrlText = existedQuery ? uri.getQueryParameter("_ty_navTitle") : null;
                    if (null != titleByUrlText) {
                        mTitleByUrl = titleByUrlText;
                    } else if (null != mTitleByIntent) {
                        mTitleByUrl = mTitleByIntent;
                        mUrl = uri.buildUpon().appendQueryParameter("_ty_navTitle", mTitleByIntent).toString();
                    }
                    String toolBarColorText = existedQuery ? uri.getQueryParameter("_ty_navColor") : null;
                    if (null != toolBarColorText) {
                        mToolBarColorByUrl = toolBarColorText;
                    }
                } catch (Exception ignored) {
                }
            } else {
                mUrl = "about:blank";
            }
            return this;
        }

        public Builder setWebView(TuyaWebview webView) {
            this.mWebView = webView;
            return this;
        }
    }

    /**
     * Plain holder for the right menu state; updateOptionMenu reads its fields directly.
     */
    public static class OptionMenu {
        boolean status;
        String title;
        boolean needNotification;
        View.OnClickListener listener;

        public OptionMenu(boolean status, String title, boolean needNotification, View.OnClickListener listener) {
            this.status = status;
            this.title = title;
            this.needNotification = needNotification;
            this.listener = listener;
        }
    }

}
