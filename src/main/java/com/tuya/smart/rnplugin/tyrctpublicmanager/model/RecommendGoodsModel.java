/*
 * Wraps RecommendGoodsBusiness behind an ITuyaResultCallback: the query is forwarded unchanged,
 * and the outcome reported to the business listener is passed on to the callback.
 */
package com.tuya.smart.rnplugin.tyrctpublicmanager.model;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean;
import com.tuya.smart.rnplugin.tyrctpublicmanager.business.RecommendGoodsBusiness;

public class RecommendGoodsModel {
    RecommendGoodsBusiness recommendGoodsBusiness = new RecommendGoodsBusiness();

    public void querySupportRecommendGoods(String site, String pid, final ITuyaResultCallback<RecommendGoodsBean> callback) {
        recommendGoodsBusiness.querySupportRecommendGoods(site, pid, new Business.ResultListener<RecommendGoodsBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RecommendGoodsBean bean, String error) {
                // Only the response's error code and message reach the caller; the bean and error
                // string from the listener are dropped.
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RecommendGoodsBean bean, String msg) {
                // The response object and message are dropped; the caller receives just the bean.
                callback.onSuccess(bean);
            }
        });
    }
}
