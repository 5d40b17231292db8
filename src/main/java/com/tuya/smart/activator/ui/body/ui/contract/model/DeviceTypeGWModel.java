/*
 * Finds local gateways and loads their product info for the gateway list. requestGatewayDevList
 * starts an SDK searcher whose listener drops gateways already bound to the account or already
 * seen. It posts each new one as MSG_GET_GATEWAY_LIST_SUCC through the base model's handler.
 * requestGwInfo fetches a gateway's product name and icon, appends a GwInfoBean to the shared list
 * that getGwInfoList returns, and posts an info success or fail message. The searcher listener is
 * unregistered by onDestroySearcher or onDestroy, and onDestroy also releases the business
 * requests.
 */
package com.tuya.smart.activator.ui.body.ui.contract.model;

import android.content.Context;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.body.ui.data.business.ActivatorBusiness;
import com.tuya.smart.activator.ui.kit.bean.GwInfoBean;
import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.api.IGwSearchListener;
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeGWModel extends BaseModel implements IDeviceTypeGWModel {
    /**
     * These message codes are what the handler's owner switches on. The list codes carry an
     * HgwBean, and the info success code carries nothing.
     */
    public static final int MSG_GET_GATEWAY_LIST_SUCC = 103;
    public static final int MSG_GET_GATEWAY_LIST_FAIL = 104;
    public static final int MSG_GET_GATEWAY_INFO_SUCC = 107;
    public static final int MSG_GET_GATEWAY_INFO_FAIL = 108;
    protected ITuyaGwSearcher mTuyaGwSearcher;
    /**
     * Gateways already reported, kept so that repeated discoveries of the same gateway id are
     * dropped.
     */
    private List<HgwBean> mHgwBeanList = new ArrayList<>();
    /**
     * Info beans are appended as lookups finish, so the order is completion order, not request
     * order.
     */
    private List<GwInfoBean> mGwInfoBeanList = new ArrayList<>();
    private ActivatorBusiness mBusiness;

    public DeviceTypeGWModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        this.mBusiness = new ActivatorBusiness();
    }

    @Override
    public List<GwInfoBean> getGwInfoList() {
        return mGwInfoBeanList;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        if (mTuyaGwSearcher != null)
            mTuyaGwSearcher.unRegisterGwSearchListener();
    }

    @Override
    public void onDestroySearcher() {
        if (mTuyaGwSearcher != null)
            mTuyaGwSearcher.unRegisterGwSearchListener();
    }

    @Override
    public void requestGatewayDevList() {
        mTuyaGwSearcher = TyActivatorDeviceCoreKit.INSTANCE.getActivatorInstance().newTuyaGwActivator().newSearcher();
        mTuyaGwSearcher.registerGwSearchListener(new IGwSearchListener() {
            @Override
            public void onDevFind(HgwBean gwBean) {
                // 过滤已经添加进来的 网关.
                List<DeviceBean> mList = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
                // A device id equal to the discovered gateway id means the gateway is already
                // bound, so it is ignored.
                for (DeviceBean device : mList) {
                    if (device.getDevId().equals(gwBean.getGwId())) {
                        return;
                    }
                }

                if (gwBean != null) {
                    if (mHgwBeanList != null) {
                        for (HgwBean bean : mHgwBeanList) {
                            // Deduplication is by gateway id, so a gateway announced several times
                            // gives one list message.
                            if (bean != null && bean.getGwId().equals(gwBean.getGwId())) {
                                return;
                            }
                        }
                        mHgwBeanList.add(gwBean);
                    }
                    resultSuccess(MSG_GET_GATEWAY_LIST_SUCC, gwBean);
                }
            }
        });
    }

    @Override
    public void requestGwInfo(final HgwBean bean) {
        // The bean is keyed by product key and keeps the raw gateway, so it can be listed even if
        // the lookup fails.
        final GwInfoBean gwInfoBean = new GwInfoBean();
        gwInfoBean.setId(bean.getProductKey());
        gwInfoBean.setHgwBean(bean);
        mBusiness.getProductInfo(bean.getProductKey(), bean.getGwId(), null, new Business.ResultListener<ProductInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                // A failed lookup still adds the bean without name or icon, so every requested
                // gateway appears in the list.
                mGwInfoBeanList.add(gwInfoBean);
                resultError(MSG_GET_GATEWAY_INFO_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ProductInfoBean bizResult, String apiName) {
                // A null product result leaves name and icon unset but still counts as success.
                if (bizResult != null) {
                    gwInfoBean.setIcon(bizResult.getIcon());
                    gwInfoBean.setName(bizResult.getName());
                }
                mGwInfoBeanList.add(gwInfoBean);
                // The success message has no payload, so receivers read the updated list through
                // getGwInfoList.
                resultSuccess(MSG_GET_GATEWAY_INFO_SUCC, null);
            }
        });
    }

}
