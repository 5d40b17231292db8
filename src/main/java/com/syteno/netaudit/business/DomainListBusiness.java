/*
 * Fetches the compliance black and white lists through an asynchronous, session-bound API request
 * and hands them to a callback as string arrays. A failure or an incomplete response yields two
 * nulls; otherwise the callback gets two arrays, which may be empty.
 */
package com.syteno.netaudit.business;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

public class DomainListBusiness extends Business {
    private static final String DOMAIN_GET_API = "tuya.m.client.domain.compliance.get";
    private static final String API_VERSION = "1.0";

    public static void getBlackWhiteList(final GetDataCallback callback) {
        TuyaApiParams api = new ApiParams(DOMAIN_GET_API, API_VERSION);
        api.setSessionRequire(true);
        new Business().asyncRequest(api, DomainListBean.class, new ResultListener<DomainListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DomainListBean result, String error) {
                callback.onGetBlackWhiteList(null, null);
            }

            @Override
            public void onSuccess(BusinessResponse response, DomainListBean result, String api) {
                // A null in either field is treated as failure. An empty string still counts as
                // success and gives an empty array.
                if (result == null || result.whiteList == null || result.blackList == null) {
                    callback.onGetBlackWhiteList(null, null);
                    return;
                }
                String[] blackList = {};
                String[] whiteList = {};
                if (!TextUtils.isEmpty(result.blackList)) {
                    // Decodes the Base64, builds a String with the platform default charset and
                    // splits on the literal pipe. For example, decoded text a.com|b.com gives two
                    // entries, and trailing empty entries are dropped by split.
                    blackList = new String(Base64.decodeBase64(result.blackList.getBytes())).split("\\|");
                }
                if (!TextUtils.isEmpty(result.whiteList)) {
                    whiteList = new String(Base64.decodeBase64(result.whiteList.getBytes())).split("\\|");
                }
                callback.onGetBlackWhiteList(blackList, whiteList);
            }
        });
    }

    public interface GetDataCallback {
        void onGetBlackWhiteList(String[] blackList, String[] whiteList);
    }
}
