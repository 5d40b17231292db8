/*
 * Issues two session-bound scene API requests for a home, identified by the gid. One fetches the
 * home's collected scenes and the other fetches its scene count limits. Results reach the caller
 * through the Business base class's async helpers and the given ResultListener.
 */
package com.tuya.smart.data.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;

import java.util.ArrayList;

public class SceneListBusiness extends Business {

    private static final String API_SCENE_QUERY_COLLECTION = "tuya.m.linkage.recom.query.collection";
    private static final String API_SCENE_NUM_LIMIT = "tuya.m.linkage.rule.query.count";


    /**
     * Version "1.0" of the collection API. asyncArrayList parses the response body as a list of
     * SceneBean, so the listener receives an ArrayList.
     */
    public void getCollectionSceneList(long mHomeId, ResultListener<ArrayList<SceneBean>> listener) {
        TuyaApiParams finalRequestBean = new ApiParams(API_SCENE_QUERY_COLLECTION, "1.0");
        finalRequestBean.setSessionRequire(true);
        finalRequestBean.setGid(mHomeId);
        asyncArrayList(finalRequestBean, SceneBean.class, listener);
    }

    /**
     * Unlike the method above, the listener comes first and the gid second. asyncRequest parses a
     * single SceneNumLimitBean rather than a list.
     */
    public void getSceneNumLimit(ResultListener<SceneNumLimitBean> listener, long gid) {
        TuyaApiParams apiParams = new ApiParams(API_SCENE_NUM_LIMIT, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setGid(gid);
        asyncRequest(apiParams, SceneNumLimitBean.class, listener);
    }

}
