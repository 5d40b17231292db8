/*
 * A presenter for the fittings screen that keeps a local copy of a device's fittings. Items in
 * that copy are addressed by list position when deleted. getDeviceFittingList fills the copy and
 * pushes it to the view; deleteDeviceFitting removes one item on the server and, on success,
 * locally. When the last item is removed, disableDeviceFittings clears the cached enableFittings
 * flag, sets an OK result with intent_action_fitting=false and asks the view to finish. Both
 * network calls show a loading indicator and hide it in both callbacks. A delete before any list
 * has loaded does nothing, because the size check rejects every position.
 */
package com.tuya.smart.panel.base.accessory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.panel.base.accessory.bean.AccessoryBean;
import com.tuya.smart.utils.ProgressUtil;
import com.syteno.stencil.R;

import java.util.ArrayList;
import java.util.List;

public class ManageAccessoriesPresenter extends BasePresenter {
    private Context mContext;
    private IAccessoryUpdateView mView;
    private String mDevId;
    private AccessoryBusiness business;
    /**
     * The server-side order of the last loaded list; positions given to deleteDeviceFitting refer
     * to this order.
     */
    private List<AccessoryBean> list;
    public ManageAccessoriesPresenter(Context mContext, String devId, IAccessoryUpdateView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mDevId = devId;
        business = new AccessoryBusiness();
        list = new ArrayList<>();
    }

    public void deleteDeviceFitting(final int position){
        // A position at or past the end returns before any loading indicator is shown; with an
        // empty list every position returns here.
        if (list.size()<=position){
            return;
        }
        ProgressUtil.showLoading(mContext, R.string.loading);
        // Key and bizType are read from the cached item at request time, so the list must not
        // change between the tap and this call.
        business.deleteDeviceFitting(mDevId, list.get(position).getKey(), list.get(position).getBizType(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean apiResult, String apiVersion) {
                // On failure only the indicator is hidden; the list and the view stay as they
                // were.
                ProgressUtil.hideLoading();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean apiResult, String apiVersion) {
                ProgressUtil.hideLoading();
                // The captured position is removed: for example, deleting position 1 of three
                // items leaves two, which are then passed to the view.
                list.remove(position);
                if (list.isEmpty()) {
                    disableDeviceFittings();
                } else {
                    mView.update(list);
                }
            }
        });
    }

    public void getDeviceFittingList() {
        ProgressUtil.showLoading(mContext, R.string.loading);
        business.queryDeviceFittingList(mDevId, new Business.ResultListener<ArrayList<AccessoryBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<AccessoryBean> resultArrayList, String apiVersion) {
                ProgressUtil.hideLoading();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, final ArrayList<AccessoryBean> resultArrayList, String apiVersion) {
                ProgressUtil.hideLoading();
                // A null or empty reply keeps the previous list and view unchanged rather than
                // clearing them.
                if (null == resultArrayList || resultArrayList.isEmpty()) {
                    return;
                }
                list.clear();
                list.addAll(resultArrayList);
                // The view receives the reply list itself, which holds the same items just copied
                // into list.
                mView.update(resultArrayList);
            }
        });
    }

    private void disableDeviceFittings() {
        // The plugin may not be registered, in which case no cached bean is found and the code
        // below does not run.
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        DeviceRespBean devRespBean = null;
        if (null != plugin) {
            devRespBean = plugin.getDevListCacheManager().getDevRespBean(mDevId);
        }
        // Without a cached bean the method does nothing, so the view is neither updated nor
        // finished.
        if (null != devRespBean) {
            // Only an existing enableFittings key is overwritten; a meta map without it is left as
            // is.
            if (null != devRespBean.getMeta() && devRespBean.getMeta().containsKey("enableFittings")) {
                devRespBean.getMeta().put("enableFittings", false);
            }
            Intent intent = new Intent();
            intent.putExtra("intent_action_fitting", false);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            mView.finishActivity();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the business object release its pending requests when the presenter is destroyed.
        if (null != business){
            business.onDestroy();
        }
    }
}
