/*
 * Wraps seven backend API calls used by the device-adding screens. Each method builds an ApiParams
 * from an API name and a version, adds its post fields, and passes it with the caller's
 * ResultListener to the inherited asyncRequest or asyncArrayList. Every call except
 * parseScanResult marks its request as needing a session. The calls cover product click reporting,
 * paged product search, product lookup, scan-code parsing, two category scheme lists, and a
 * search-support flag.
 */
package com.tuya.smart.activator.device.list.business;

import android.text.TextUtils;

import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.syteno.stencil.bean.scan.ScanBean;

import java.util.ArrayList;

public class ConfigBusiness extends Business {

    /**
     * 上报添加设备index
     */
    public void addDeviceChooseReport(String pid, final ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.product.click.number.add", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        apiParams.putPostData("pid", pid);
        // Only the product id is posted, and the reply is parsed as a Boolean.
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * @param pageNo 页码
     * @param pageSize 每页返回的数量
     * @param searchKey 搜索关键字
     */
    public void getDeviceType(int pageNo, int pageSize, String searchKey, final Business.ResultListener<PageDevicesBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.product.info.app.search", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // pageNo and pageSize are posted as given with no range check, and the reply page is
        // parsed into PageDevicesBean.
        apiParams.putPostData("searchKey", searchKey);
        apiParams.putPostData("pageNo", pageNo);
        apiParams.putPostData("pageSize", pageSize);
        asyncRequest(apiParams, PageDevicesBean.class, listener);
    }

    public void getProductInfo(String productId, String uuid, String mac, final Business.ResultListener<ProductInfoBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
        apiParams.setSessionRequire(true);
        // When productId is null or empty, its key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(productId)) {
            apiParams.putPostData("productId", productId);
        }

        // A non-empty mac wins and uuid is sent as an empty string; otherwise uuid is sent as
        // passed and mac is empty. For example, uuid "u1" with mac "m1" posts uuid "" and mac
        // "m1".
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("uuid", "");
            apiParams.putPostData("mac", mac);
        } else {
            apiParams.putPostData("uuid", uuid);
            apiParams.putPostData("mac", "");
        }


        asyncRequest(apiParams, ProductInfoBean.class, listener);
    }

    /**
     * 扫描结果解析
     */
    public void parseScanResult(String scanUrl, final Business.ResultListener<ScanBean> listener) {
        // Uses version 4.0 and, unlike the other calls here, sets no session requirement; the
        // scanned text is posted as "code" unchanged.
        TuyaApiParams apiParams = new ApiParams("tuya.m.qrcode.parse", "4.0");
        apiParams.putPostData("code", scanUrl);
        asyncRequest(apiParams, ScanBean.class, listener);
    }

    public void requestCategoryLevel1ByGwPid(String pid, final ResultListener<ArrayList<CategoryLevelThirdBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.category.scheme.third.list", "1.1");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // An empty pid sends no gatewayPid key at all, and asyncArrayList parses the reply as a
        // list of CategoryLevelThirdBean.
        if (!TextUtils.isEmpty(pid)) {
            apiParams.putPostData("gatewayPid", pid);
        }
        asyncArrayList(apiParams, CategoryLevelThirdBean.class, resultListener);
    }

    public void requestCategoryLevel1ByPid(String pid, final ResultListener<ArrayList<CategoryLevelThirdBean>> resultListener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.category.scheme.third.list", "1.1");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // Same endpoint and version as requestCategoryLevel1ByGwPid; only the post key differs,
        // productId instead of gatewayPid.
        if (!TextUtils.isEmpty(pid)) {
            apiParams.putPostData("productId", pid);
        }
        asyncArrayList(apiParams, CategoryLevelThirdBean.class, resultListener);
    }

    public void supportSearch(final ResultListener<Boolean> listener) {
        // Posts no data, and the Boolean reply is the whole result.
        TuyaApiParams apiParams = new ApiParams("tuya.m.product.nerwork.search.lang.support", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

}
