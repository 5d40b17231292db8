/*
 * Fetches a service agreement JSON through MigrationBusiness and, when it contains a
 * "galaxy_info_url" entry, opens that URL through the "tuyaweb" router route with a localized
 * title. A failed request shows an error tip built from the response's error code, and onDestroy
 * passes destroy on to the business object.
 */
package com.tuya.smart.panel.base.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.migration.business.MigrationBusiness;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;

import java.util.Map;

public class ElectionGatewayPresenter extends BasePresenter {
    private Context context;
    MigrationBusiness business = new MigrationBusiness();

    public ElectionGatewayPresenter(Context context) {
        this.context = context;
    }

    public void getGateWayTipUrl() {
        business.getServiceAgreement(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String errorMessage) {
                // Only the error code is passed to the tip; the listener's errorMessage is not
                // shown.
                NetworkErrorHandler.showErrorTip(context, bizResponse.getErrorCode());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String errorMessage) {

                // Reads the JSON object as a string map; if the key is absent, nothing opens and
                // no error is shown.
                Map<String, String> notice = (Map)result.toJavaObject(Map.class);
                if (notice != null && notice.containsKey("galaxy_info_url")) {
                    String uri = notice.get("galaxy_info_url");
                    getHelp(uri);
                }

            }
        });
    }

    /**
     * Routes to the web page with the URL under "Uri" and the galaxy_link string as "Title"; it
     * can also be called directly with any URL.
     */
    public void getHelp(String tipUrl) {
        UrlBuilder build = UrlRouter.makeBuilder(context, "tuyaweb");
        build.putString("Uri", tipUrl);
        build.putString("Title", context.getResources().getText(R.string.galaxy_link).toString());
        UrlRouter.execute(build);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set at construction, so this check only matters if it is later set to null.
        if ( business!= null) {
            business.onDestroy();
        }

    }
}
