package com.tuya.smart.jsbridge.utils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.tuya.smart.jsbridge.runtime.HybridContext;

import java.util.Map;

/**
 * Loads a page that needs the signed-in user: fetches a web session token (tuya.m.token.get) and
 * loads the page with it in the headers; without a token the error page offers a reload.
 */
public class TokenLoader {

    public void loadPageWithToken(final HybridContext hybridContext) {
        new BrowserBusiness().getToken(new Business.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                String token = result == null ? null : result.getString("token");
                if (token == null) {
                    showError(hybridContext);
                    return;
                }
                TokenUtil.saveToken(token);
                Map<String, String> header = RequestHeaderUtil.generateHeader();
                header.put("tuya-token", token);
                hybridContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_header_action, header);
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                showError(hybridContext);
            }
        });
    }

    private void showError(HybridContext hybridContext) {
        hybridContext.getComponentManager().doAction(R.id.error_page_component, R.id.error_page_show_action,
                hybridContext.getContainerInstance().getUrl());
    }
}
