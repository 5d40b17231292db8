/*
 * Sends a session-bound request to the mall site-access API with the site, product id and a fixed
 * type of 1, and hands the parsed RecommendGoodsBean to the listener asynchronously.
 */
package com.tuya.smart.rnplugin.tyrctpublicmanager.business;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean;

import java.util.HashMap;

public class RecommendGoodsBusiness extends Business {

    public static final String TAG = "PanelMoreBusiness";

    public void querySupportRecommendGoods(String site, String pid, ResultListener<RecommendGoodsBean> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.mall.public.app.site.access", "1.0");
        apiParams.setSessionRequire(true);
        HashMap hashMap = new HashMap();
        hashMap.put("site", site);
        hashMap.put("pid", pid);
        hashMap.put("type", 1);
        // fastjson serializes the map, so the server receives one JSON string under the input key
        // rather than separate fields.
        apiParams.putPostData("input", JSON.toJSONString(hashMap));
        asyncRequest(apiParams, RecommendGoodsBean.class, resultListener);
    }
}
