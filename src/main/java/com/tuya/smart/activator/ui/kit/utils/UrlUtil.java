/*
 * Builds help-page destinations from a URL and an optional title. It either returns a
 * ResetFragment that carries them as arguments, or hands them with extra flags to the router,
 * which opens the page.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.activator.ui.kit.fragment.ResetFragment;
import com.tuya.smart.api.router.UrlRouter;

public final class UrlUtil {

    /**
     * The private constructor leaves only the static methods usable.
     */
    private UrlUtil() {
    }

    public static ResetFragment getHelpUrlInFragment(String url, String title) {
        // Returns null for a null or empty url, so callers must check the result before using the
        // fragment.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ResetFragment resetFragment = new ResetFragment();
        Bundle args = new Bundle();
        args.putString("Uri", url);
        // The title is stored even when it is null or empty, unlike in gotoHelpUrl.
        args.putString("Title", title);
        resetFragment.setArguments(args);
        return resetFragment;
    }

    /**
     * 跳转到帮助页
     *
     * @param context 上下文
     * @param url     跳转到网页的 URL
     * @param title   网页标题
     */
    public static void gotoHelpUrl(Context context, String url, String title) {
        // With no URL, nothing is routed and the call returns silently.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        // Title is added only when it is non-empty, so the target sees no "Title" key otherwise.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("Title", title);
        }
        bundle.putBoolean("Login", true);
        bundle.putBoolean("Toolbar", true);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "tuyaweb", bundle));
    }

}
