/*
 * Decides what the WebView does with URLs. doAction dispatches three actions: record the page's
 * previous URL, decide whether a navigation is taken over, and decide whether a resource request
 * passes the white-list host check. A random query key/value pair, created lazily once per
 * instance, marks pages this component reloads itself, so updateOldUrl can tell those reloads from
 * real navigations.
 */
package com.tuya.smart.jsbridge.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.UrlUtil;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.utils.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public class UrlComponent implements INativeComponent {

    /**
     * Holds the marker's query parameter name and value; toString formats them as "key:<k>
     * value:<v>".
     */
    public static class RandomKeyValue {
        String key;
        String value;

        @Override
        public String toString() {
            return "key:" + key + " value:" + value;
        }
    }

    /**
     * Null until touchRandomKey runs; every reader calls touchRandomKey first.
     */
    private RandomKeyValue mRandomKey;

    @Override
    public int getId() {
        return R.id.url_component;
    }

    @Override
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {

        if (actionId == R.id.url_update_old_url_action) {
            String newUrl = (String) data;
            updateOldUrl(hybridContext, newUrl);
        } else if (actionId == R.id.url_is_override_url_action) {
            String url = (String) data;
            // Returns true when this component handled or blocked the URL, and false to let the
            // WebView load it.
            return shouldOverriderUrl(hybridContext, url);
        } else if (actionId == R.id.url_is_intercept_url_action) {
            String url = (String) data;
            return shouldInterceptRequest(url);
        }

        return null;
    }


    /**
     * Returns false only when the URL parses and its host fails the first white-list check. A
     * string java.net.URL cannot parse, such as one with an unknown protocol, falls through to
     * true.
     */
    private boolean shouldInterceptRequest(String url) {
        try {
            URL netUrl = new URL(url);
            String host = netUrl.getHost();
            Pair<Boolean, Boolean> result = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), host);
            if (!result.first) {
                return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean shouldOverriderUrl(HybridContext hybridContext, String url) {
        // Checks run in order and the first matching prefix wins, so "weixin" and "alipay" links
        // go to external apps before any later test.
        if (hybridContext == null) {
            return false;
        }
        if (url.startsWith("weixin")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                hybridContext.startActivity(intent);
            } catch (Exception e) {
                // When no activity takes the link, the user sees a toast and the URL is still
                // reported as handled.
                ToastUtil.shortToast(hybridContext, hybridContext.getString(R.string.tuyaHybrid_download_latest_wechat));
            }
            return true;
        } else if (url.startsWith("alipay")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                hybridContext.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.shortToast(hybridContext, hybridContext.getString(R.string.tuyaHybrid_alipay_app_no_find_download));
            }
            return true;
        } else if (url.toLowerCase().startsWith(UrlRouter.getScheme().toLowerCase())) {
            if (hybridContext.getContainerInstance().routeExecute(url)) {
                return true;
            }
            // Otherwise UrlRouter gets the URL after a leading "syteNo", in any case, is replaced
            // by the router's scheme; "syteNo" is the value SchemeApi.appScheme gives pages.
            UrlRouter.execute(hybridContext, url.replaceFirst("^(?i)" + "syteNo", UrlRouter.getScheme()));
            return true;
        } else if (url.startsWith("tel")) {
            String tel = url.replace("//", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
            hybridContext.startActivity(intent);
            return true;
        } else if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // With component and selector cleared and BROWSABLE required, only activities that
                // accept browsable links for this URI can be chosen.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                boolean isHandle = intent.resolveActivity(hybridContext.getPackageManager()) != null;
                if (isHandle) {
                    hybridContext.startActivity(intent);
                }
                // Returns false when nothing can handle the link, leaving it to the WebView.
                return isHandle;
            } catch (Exception e) {
                return false;
            }

        }
        // Only URLs starting with "http" reach this call.
        return maybeInterceptHead(hybridContext, url);
    }

    private boolean maybeInterceptHead(HybridContext hybridContext, String url) {
        // URLs not starting with "https" are not intercepted and return false.
        if (url.startsWith("https")) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Pair<Boolean, Boolean> result = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), host);
            if (!result.first) {
                // A host outside the white list: the navigation is consumed and nothing loads.
                return true;
            } else if (result.first && result.second) {
                // Passing both checks: the marker parameter is appended unless already present,
                // and the URL, run through UrlUtil.appendPrimeColor, is loaded via the webview
                // component. Returning true stops the WebView from loading the original.
                touchRandomKey();
                if (TextUtils.isEmpty(uri.getQueryParameter(mRandomKey.key))) {
                    uri = uri.buildUpon().appendQueryParameter(mRandomKey.key, mRandomKey.value).build();
                }
                hybridContext.getComponentManager().doAction(R.id.webview_component,
                        R.id.webview_load_url_action, UrlUtil.appendPrimeColor(uri.toString()));
                return true;
            }
        }
        // A host that passed the first check but not the second is loaded by the WebView itself.
        return false;
    }

    private void touchRandomKey() {
        // Created only once, so the same key and value last for the life of this component.
        if (mRandomKey == null) {
            mRandomKey = new RandomKeyValue();
            String primeNum = "271828182845904523";
            Random random = new Random();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(Math.abs(random.nextInt()));
            // nextInt() % 18 lies in -17..17, so abs gives a valid index 0..17 into the 18-digit
            // string; nextInt() = -40 gives -4, then index 4, then digit '2'.
            int key = Math.abs(random.nextInt() % 18);
            stringBuffer.append(primeNum.charAt(key));
            // The key is the absolute value of a random int followed by one digit, so 12345 and
            // '2' give "123452"; the value is built the same way from fresh random numbers.
            mRandomKey.key = stringBuffer.toString();

            stringBuffer = new StringBuffer();
            stringBuffer.append(Math.abs(random.nextInt()));
            key = Math.abs(random.nextInt() % 18);
            stringBuffer.append(primeNum.charAt(key));
            mRandomKey.value = stringBuffer.toString();
        }
    }

    private void updateOldUrl(HybridContext hybridContext, String newUrl) {
        if (hybridContext != null) {
            // Must run before mRandomKey is dereferenced below.
            touchRandomKey();
            if (newUrl.startsWith("http")) {
                Uri uri = Uri.parse(newUrl);

                // a url carrying our random marker is a reload of the original page
                if (mRandomKey.value.equals(uri.getQueryParameter(mRandomKey.key))) {
                    return;
                }
            }
            // Non-http URLs, and http URLs without the marker, are stored as the old URL.
            hybridContext.getContainerInstance().setOldUrl(newUrl);
        }
    }

}
