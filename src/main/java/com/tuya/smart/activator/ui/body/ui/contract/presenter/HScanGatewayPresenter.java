/*
 * Searches the local network for gateways, drops any whose id matches a device already in the
 * relation list, and responds to each remaining find by opening the gateway list screen and
 * broadcasting the results. The constructor starts a 90-second timeout and then the search. Every
 * delayed step goes through one main-looper Handler, so onDestroy can stop the search and remove
 * the pending timeout, navigation and event posts. When the timeout fires, a running view gets a
 * retry/cancel dialog; a view that is not running has its search stopped and its activity
 * finished.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.body.R;
import com.tuya.smart.activator.ui.body.eventbus.sender.GatewayDiscoverEventSender;
import com.tuya.smart.activator.ui.body.ui.activity.GatewayListActivity;
import com.tuya.smart.activator.ui.body.ui.contract.view.IScanGateway;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class HScanGatewayPresenter extends BasePresenter {

    /**
     * Created once in the constructor; destroySearcher stops the search but keeps this reference.
     */
    private ITyLocalNetworkSearchManager mLocalSearcher;

    private Context    mContext;
    private IScanGateway mView;

    /**
     * Collects every accepted gateway. The event runnable sends this same list when it runs, so
     * any find added before then is included.
     */
    private List<SearchDeviceInfoBean> searchResult = new ArrayList<>();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each runnable is created lazily, once, and then reused, so onDestroy can remove posts of
     * that same instance.
     */
    private Runnable dialogRunnable;
    private Runnable goNextActivityRunnable;
    private Runnable eventRunable;

    /**
     * The context must be an Activity, because gotoConfigActivity and showDialog cast it.
     */
    public HScanGatewayPresenter(Context context, IScanGateway view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        mLocalSearcher = TyDeviceActivator.INSTANCE.newTyLocalNetworkSearchManager();
        // The timeout is armed before the search starts, so the 90 seconds count from
        // construction.
        startTimer();
        startScan();
    }

    private void destroySearcher() {
        if (mLocalSearcher != null) {
            mLocalSearcher.stopSearch();
        }
    }

    private void deviceFound(SearchDeviceInfoBean searchDeviceInfo) {
        if (searchDeviceInfo == null){
            return;
        }
        searchResult.add(searchDeviceInfo);
        if (searchResult.size() > 0) {
            // Each accepted gateway queues one more post of the same navigation runnable, 1 s
            // later. This happens only while the view reports that it is running.
            if (mView.getRunningState()){
                if (goNextActivityRunnable == null){
                    goNextActivityRunnable = new Runnable() {
                        @Override
                        public void run() {
                            gotoConfigActivity();
                        }
                    };
                }
                handler.postDelayed(goNextActivityRunnable, 1000);
            }
            if (eventRunable == null){
                eventRunable = new Runnable() {
                    @Override
                    public void run() {
                        GatewayDiscoverEventSender.onDiscoverSearchGW(searchResult);
                    }
                };
            }
            // The discovery event fires 1.5 s after each find, 500 ms after the matching
            // navigation post, and carries the whole list as it stands at that moment.
            handler.postDelayed(eventRunable, 1500);
        }
    }

    private void gotoConfigActivity() {
        Intent intent = new Intent(mContext, GatewayListActivity.class);
        // If a GatewayListActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity((Activity) mContext, intent, 0, false);
    }

    @SuppressLint("JavaChineseString")
    private void showDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext
                , mContext.getString(R.string.ty_mesh_ble_discover_noconnect)
                , null
                , mContext.getString(R.string.ty_add_device_again)
                , mContext.getString(R.string.ty_cancel)
                , new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Retry only re-arms the 90-second timeout. The search was not stopped on
                        // this path, so it keeps running.
                        startTimer();
                    }

                    @Override
                    public void onCancelClick() {
                        mView.finishActivity();
                    }
                });
    }

    private void startScan() {
        if (mLocalSearcher != null) {
            mLocalSearcher.startSearch(new IDataResponse<SearchDeviceInfoBean>() {
                @Override
                public void onResponse(SearchDeviceInfoBean searchDeviceInfo) {
                    // Answers with no gateway data never reach deviceFound.
                    if (searchDeviceInfo == null || searchDeviceInfo.getHgwBean() == null) {
                        return;
                    }
                    HgwBean hgwBean = searchDeviceInfo.getHgwBean();
                    List<DeviceBean> deviceBeanList = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
                    // skip gateways that are already bound
                    if (null != deviceBeanList && !deviceBeanList.isEmpty()) {
                        for (DeviceBean bean : deviceBeanList) {
                            // When a listed device id equals the gateway id, the callback returns,
                            // so that gateway never enters searchResult.
                            if (TextUtils.equals(bean.getDevId(), hgwBean.getGwId())) {
                                return;
                            }
                        }
                    }
                    deviceFound(searchDeviceInfo);
                }
            });
        }
    }

    /**
     * Posts the timeout 90 * 1000 = 90000 ms later. A second call, such as the retry button's,
     * adds another post of the same runnable.
     */
    private void startTimer() {
        if (dialogRunnable == null){
            dialogRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mView.getRunningState()){
                        showDialog();
                    }else {
                        destroySearcher();
                        mView.finishActivity();
                    }
                }
            };
        }
        handler.postDelayed(dialogRunnable, 90 * 1000);
    }

    @Override
    public void onDestroy() {
        // Stops the search and removes the pending posts of all three runnables, so none of them
        // reaches the view after teardown.
        super.onDestroy();
        destroySearcher();
        handler.removeCallbacks(dialogRunnable);
        handler.removeCallbacks(goNextActivityRunnable);
        handler.removeCallbacks(eventRunable);
    }
}
