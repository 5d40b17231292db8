/*
 * Opens a mini app for one device as a step of a click-handling chain. onDeal returns 4 for a null
 * device; otherwise it calls goToMiniApp and returns 1. goToMiniApp places the caller's optional
 * launch and context bundles in the route extras and adds device, product and UI package fields.
 * It then executes the "miniApp" route, with the URL given at construction as miniAppId. The route
 * runs only when the product's UI string contains an underscore.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.syteno.stencil.utils.TYRCTFileUtil;

import java.util.ArrayList;
import java.util.Objects;

public class MiniAppCheck extends BaseClickDeal<DeviceBean> {


    private DeviceBean deviceBean;
    private Activity mActivity;
    private Bundle mLaunchExtraData;
    private Bundle mContextExtraData;
    private String miniappUrl;
    private long mGroupId = -1;

    private final String ROUTE_OPEN_MINI_APP = "miniApp";

    /**
     * miniAppUrl is sent unchanged as the miniAppId extra. Either bundle may be null, and a null
     * bundle is left out of the route extras.
     */
    public MiniAppCheck(Activity activity, DeviceBean deviceBean, @Nullable Bundle launchExtraData, @Nullable Bundle contextExtraData, @NonNull String miniAppUrl) {
        this.deviceBean = deviceBean;
        this.mLaunchExtraData = launchExtraData;
        this.mContextExtraData = contextExtraData;
        this.mActivity = activity;
        this.miniappUrl = miniAppUrl;
    }

    private void goToMiniApp(DeviceBean deviceBean) {
        Bundle launchBundle = new Bundle();
        if (mLaunchExtraData != null) {
            launchBundle.putBundle("extraInfo", mLaunchExtraData);
        }
        if (mContextExtraData != null) {
            launchBundle.putBundle("panel_transmission", mContextExtraData);
        }
        Bundle bundle = new Bundle();
        bundle.putAll(launchBundle);
        ProductBean productBean = null;
        if (deviceBean != null) {
            productBean = deviceBean.getProductBean();
        }
        UiInfo uiInfo = null;
        if (productBean != null) {
            uiInfo = productBean.getUiInfo();
        }
        String uiContent = null;
        if (uiInfo != null) {
            uiContent = uiInfo.getUi();
        }
        // The UI string is split on the underscore into id and version, e.g. "abc_1.2" gives uiId
        // "abc" and uiVersion "1.2". When the device has no product, no UI info or no underscore,
        // nothing is routed.
        if (!TextUtils.isEmpty(uiContent) && Objects.requireNonNull(uiContent).contains("_")) {
            String[] uiInfos = uiContent.split("_");
            String uiId = uiInfos[0];
            String uiVersion = uiInfos[1];

            bundle.putString("gwId", deviceBean.getDevId());
            bundle.putString("devId", deviceBean.getDevId());
            // devIds holds only this device's id, and gwId and devId carry that same value.
            ArrayList<String> arrayList = new ArrayList<String>(2);
            arrayList.add(deviceBean.getDevId());
            bundle.putStringArrayList("devIds", arrayList);

            // uiPath names the local package directory built from the UI id, the UI version and
            // the device's app RN version.
            bundle.putString("uiPath", TYRCTFileUtil.generateRNFileDirName(uiId, uiVersion, deviceBean.getAppRnVersion()));
            bundle.putBoolean("share", deviceBean.getIsShare());
            bundle.putString("productId", deviceBean.getProductId());
            bundle.putLong("timestamp", deviceBean.getI18nTime());
            bundle.putString("miniAppId", miniappUrl);
            UrlBuilder urlBuilder = new UrlBuilder(mActivity, ROUTE_OPEN_MINI_APP).putExtras(bundle);
            UrlRouter.execute(urlBuilder);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return 4;
        }
        goToMiniApp(deviceBean);
        return 1;
    }

    /**
     * Works like the five-argument constructor and also records the group id, which otherwise
     * stays -1.
     */
    public MiniAppCheck(Activity mActivity, DeviceBean deviceBean, @Nullable Bundle launchExtraData, @Nullable Bundle contextExtraData, @NonNull String miniappUrl, long groupId) {
        this(mActivity, deviceBean, launchExtraData, contextExtraData, miniappUrl);
        this.mGroupId = groupId;
    }

}
