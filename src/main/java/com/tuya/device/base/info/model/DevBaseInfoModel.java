/*
 * Model for the device base-info screen that loads the product's selectable icons and reports
 * whether the user administers the current home. The constructor reads the admin flag once from
 * the current home's HomeBean before creating the icon business. getIconListData then reports its
 * outcome through the BaseModel result methods, tagged with one of the two constants.
 */
package com.tuya.device.base.info.model;

import android.content.Context;

import com.tuya.device.base.info.bean.ProductImageBean;
import com.tuya.device.base.info.business.IconChooseBusiness;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.api.ITuyaHomePlugin;

import java.util.ArrayList;

public class DevBaseInfoModel extends BaseModel {

    /**
     * Tags passed to resultError and resultSuccess so the receiver can tell the icon-list failure
     * and success apart.
     */
    public static final int FAILURE_GET_ICONS = 1;
    public static final int SUCCESS_GET_ICONS = 2;

    private IconChooseBusiness iconChooseBusiness;

    /**
     * Static, so every instance shares it and the value set by the newest constructor wins. If no
     * HomeBean is found, the flag keeps its previous value, which starts as false.
     */
    private static boolean isAdmin;


    public DevBaseInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        getHomeBaseInfo();
        iconChooseBusiness = new IconChooseBusiness();
    }

    private void getHomeBaseInfo () {
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Stays 0 when the family service is absent, and the home lookup below then uses home id
        // 0.
        long homeId = 0;
        if (absFamilyService != null) {
            homeId = absFamilyService.getCurrentHomeId();
        }

        HomeBean homeBean = null;
        ITuyaHomePlugin homePlugin = PluginManager.service(ITuyaHomePlugin.class);
        if (homePlugin != null) {
            homeBean = homePlugin.getDataInstance().getHomeBean(homeId);
        }

        if (homeBean != null) {
            isAdmin = homeBean.isAdmin();
        }
    }

    public void getIconListData(String deviceId) {
        Business.ResultListener<ArrayList<ProductImageBean>> resultListener = new Business.ResultListener<ArrayList<ProductImageBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ProductImageBean> productImageBeans, String s) {
                // Only the error code and message from the response are passed on; the partial
                // list given to onFailure is discarded.
                resultError(FAILURE_GET_ICONS, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ProductImageBean> productImageBeans, String s) {
                resultSuccess(SUCCESS_GET_ICONS, productImageBeans);
            }
        };

        iconChooseBusiness.getIconListData(deviceId, resultListener);
    }

    public boolean getIsAdmin () {
        return isAdmin;
    }

    @Override
    public void onDestroy() {
        // Drops the context reference before releasing the icon business object.
        mContext = null;
        iconChooseBusiness.onDestroy();
    }
}
