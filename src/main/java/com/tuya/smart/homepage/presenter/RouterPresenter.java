/*
 * Opens other pages through the URL router, each method building a request from the activity given
 * at construction and a route name, sometimes with extras. Navigation is fire-and-forget: no
 * method returns a result or checks that the route exists.
 */
package com.tuya.smart.homepage.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.homepage.utils.StatUtil;

import java.util.HashMap;
import java.util.Map;

public class RouterPresenter implements IRouterPresenter{
    /**
     * Used as the starting context for every router request, so it must be set before any goto
     * method runs.
     */
    private Activity mActivity;
    private static final String TAG = "RouterPresenter";


    private static final String URL_ROUTER_TO_NET_CHECK = "netdiagnosis_home";
    public RouterPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void gotoEmptyFamily(boolean whenFamilyRemove) {
        // The flag travels in a bundle merged into the request's extras, next to an "action"
        // string set to "no_family".
        Bundle bundle = new Bundle();
        bundle.putBoolean("whenFamilyRemove", whenFamilyRemove);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "familyAction").putExtras(bundle).putString("action", "no_family"));
    }

    @Override
    public void gotoNetCheck() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity,
                URL_ROUTER_TO_NET_CHECK));
    }

    @Override
    public void gotoPersonalInfo() {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "personal_info"));
    }

    @Override
    public void gotoSpeech() {
        // One statistics event is sent before the router runs and a second, tagged with source
        // "home", after it.
        StatUtil.setStatEvent("44roGFQqs6YEKgldNr01u");
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "speech"));

        Map<String, String> map = new HashMap<>(1);
        map.put("source", "home");
        StatUtil.setStatEvent("ty_tfhq3wcwtbj4yqqbd1lxemvv9wlz0k4r", map);
    }
}
