package com.tuya.smart.activator.guide.model.business;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.extra.bean.CategoryResultBean;
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean;
import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean;
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/** The pairing guide's requests to the cloud: categories, the products of one, a product's pairing detail. */
public class ActivatorGuideBusiness extends Business {
    private static final String API_CATEGORIES = "activator.guide.categories";
    private static final String API_PRODUCTS = "activator.guide.products";
    private static final String API_PRODUCT = "activator.guide.product";
    private static final String API_SEARCH = "tuya.m.product.info.app.search";
    private static final String API_SEARCH_LANG = "tuya.m.product.nerwork.search.lang.support";
    private static final String API_GUIDE = "activator.guide.info";
    private static final String API_GUIDE_PID = "activator.guide.info.pid";

    public void getDeviceLevelDefaultData(ResultListener<CategoryResultBean> listener) {
        ApiParams params = new ApiParams(API_CATEGORIES, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, CategoryResultBean.class, listener);
    }

    public void getDeviceLevelSecondData(String levelCode, int type, ResultListener<ArrayList<CategoryLevelTwoBean>> listener) {
        ApiParams params = new ApiParams(API_PRODUCTS, "1.0");
        params.setSessionRequire(true);
        params.putPostData("levelCode", levelCode);
        params.putPostData("type", type);
        asyncArrayList(params, CategoryLevelTwoBean.class, listener);
    }

    public void getDeviceLevelThirdDetailData(int bizType, String bizValue, ResultListener<CategoryLevelThirdBean> listener) {
        ApiParams params = new ApiParams(API_PRODUCT, "1.0");
        params.setSessionRequire(true);
        params.putPostData("bizType", bizType);
        params.putPostData("bizValue", bizValue);
        asyncRequest(params, CategoryLevelThirdBean.class, listener);
    }

    /** Products whose name holds the search key, a page at a time. */
    public void getDeviceByPidSearch(String searchKey, int pageNo, int pageSize, ResultListener<TyPageSearchBean> listener) {
        ApiParams params = new ApiParams(API_SEARCH, "1.0");
        params.setSessionRequire(true);
        params.putPostData("searchKey", searchKey);
        params.putPostData("pageNo", pageNo);
        params.putPostData("pageSize", pageSize);
        asyncRequest(params, TyPageSearchBean.class, listener);
    }

    /** Whether the product search understands the phone's language. */
    public void isPidSearchSupportMultiLang(ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams(API_SEARCH_LANG, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    /** The pairing guide of a pairing mode. */
    public void getGuideInfo(int type, ResultListener<TyGuideInfoBean> listener) {
        ApiParams params = new ApiParams(API_GUIDE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("type", type);
        asyncRequest(params, TyGuideInfoBean.class, listener);
    }

    /** The pairing guide of a product. */
    public void getGuideInfoByPid(String pid, ResultListener<TyPidGuideInfoBean> listener) {
        ApiParams params = new ApiParams(API_GUIDE_PID, "1.0");
        params.setSessionRequire(true);
        params.putPostData("pid", pid);
        asyncRequest(params, TyPidGuideInfoBean.class, listener);
    }
}
