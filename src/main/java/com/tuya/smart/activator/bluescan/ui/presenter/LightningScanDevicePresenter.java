/*
 * Drives lightning-mode activation for the scanned devices held by the view. realStartActivate
 * picks the lightning-capable devices that are waiting to be added, builds one search bean per
 * device, and starts a new activation manager with this presenter as its listener. The manager's
 * callbacks map results back to list rows by uuid and mark success or limit failures, or, on
 * error, a fallback for each unfinished device. cancelCurrentDeviceActivate either asks the user
 * first or directly stops the manager and cancels unfinished rows. The device list is re-read from
 * the view on every call, so row state lives in the view's data.
 */
package com.tuya.smart.activator.bluescan.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 闪电配网
 */
public class LightningScanDevicePresenter implements ITyDeviceActiveListener {
    private static final String TAG = "LightningScanDevicePresenter";
    /**
     * 闪电配网超时时间，秒；
     * 时间定的2分钟
     */
    private static final int ACTIVATE_DEVICE_TIME_OUT = 120;
    private IBlueScanDeviceView mView;
    /**
     * Null until the first start; each start replaces it with a new manager, so stopActivate only
     * reaches the latest one.
     */
    private ITyActiveManager mITyActiveManager;
    private Context mContext;
    private String connectError;  //连接失败
    private String byBleTipMsg;

    public LightningScanDevicePresenter(Context context, IBlueScanDeviceView view) {
        this.mView = view;
        this.mContext = context;
        // Both messages are resolved once here and reused for every failure row and every BLE
        // fallback row.
        connectError = mContext.getString(R.string.ty_activator_add_device_failure);
        byBleTipMsg = mContext.getString(R.string.ty_bluetooth_activate_waiting);
    }

    /**
     * 停止闪电配网
     */
    public void stopActivate() {
        // Nothing to stop if activation was never started.
        if (mITyActiveManager == null) {
            return;
        }

        mITyActiveManager.stopActive();
    }

    /**
     * 开始闪电配网
     */
    public void startActivate() {
        realStartActivate();

    }

    /**
     * 开始闪电配网
     */
    public void startAllActivate() {
        realStartActivate();
    }

    /**
     * Both public start methods land here, so they behave the same.
     */
    private void realStartActivate() {
        List<TyDiscoverDeviceData> lightningDeviceList = new ArrayList<>();
        for (TyDiscoverDeviceData data : mView.getAllData()) {
            // Only devices that support lightning and are still in the add state join the run.
            if (data.supportLightning() && data.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE) {
                lightningDeviceList.add(data);
            }
        }

        // With no eligible device, no manager is created and the view is not told anything.
        if (lightningDeviceList.isEmpty()) {
            return;
        }

        TyDeviceActiveBuilder builder = new TyDeviceActiveBuilder()
                .setTimeOut(ACTIVATE_DEVICE_TIME_OUT)
                .setLightningSearchBeans(createLightnIngSearchBean(lightningDeviceList))
                .setActiveModel(TyDeviceActiveModeEnum.LIGHTNING)
                .setListener(this);

        // Reading index 0 is possible only because the empty check above returns first.
        L.d(TAG, "lightning device = " + lightningDeviceList.get(0).getName() + lightningDeviceList.size());
        // The view is told before the manager starts, so the rows are updated before this manager
        // can deliver any callback.
        mView.startDeviceActivate(lightningDeviceList);
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        mITyActiveManager.startActive(builder);


    }

    /**
     * 弹框取消弹框
     *
     * @param target 当前设备名称
     * @param other  另一个设备名称
     * @param number 其余配网中设备数量
     */
    @SuppressLint("StringFormatMatches")
    private void showLightningCancelDialog(String target, String other, int number) {
        // The title names the target device. The content uses the multi-device text when number is
        // 2 or more, formatting the other name and the count. Number 1 uses the one-device text
        // with only the other name.
        String title = String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_title), target);
        String content = number >= 2 ? String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_muti_device), other, number)
                : String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_one_device), other);
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, title, content, new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // Confirming cancels every lightning device; the cancel button leaves activation
                // running.
                cancelLightningAllDevice();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * 取消当前设备配网流程，其余设备也会终止流程
     *
     * @param data 当前设备信息
     */
    public void cancelCurrentDeviceActivate(TyDiscoverDeviceData data) {
        if (data == null) {
            return;
        }
        int position = data.getPositionInList();
        // A position outside the view's list is ignored, so no dialog or cancel happens.
        if (position >= mView.getAllData().size() || position < 0) {
            return;
        }
        boolean finded = false;
        // Checks by list position whether the device belongs to the lightning set.
        for (TyDiscoverDeviceData index : getLightningDeviceList()) {
            if (index.getPositionInList() == data.getPositionInList()) {
                finded = true;
                break;
            }
        }
        if (finded) {
            //统计仍在配网过程中的设备数量
            int activate = 0;
            for (TyDiscoverDeviceData index : getLightningDeviceList()) {
                if (index.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE) {
                    activate++;
                }
            }
            // Example: three lightning devices are in process and A is cancelled, so activate is 3
            // and the dialog names A, one other device and 2 remaining. With one or zero in
            // process, everything is cancelled at once without asking.
            if (activate > 1) {
                // Picks a different device name to show: the second entry when the first entry is
                // the target, otherwise the first entry.
                String another = getLightningDeviceList().get(0).getDeviceName().equals(data.getDeviceName()) ?
                        getLightningDeviceList().get(1).getDeviceName() : getLightningDeviceList().get(0).getDeviceName();
                showLightningCancelDialog(data.getDeviceName(), another, activate - 1);
            } else {
                cancelLightningAllDevice();
            }
        } else {
            // A device outside the lightning set still stops the whole lightning run.
            cancelLightningAllDevice();
        }
    }

    /**
     * 取消闪电所有设备配网流程
     */
    private void cancelLightningAllDevice() {
        // Stops the manager first, then cancels only rows that have neither completed nor failed,
        // so finished rows keep their result.
        stopActivate();
        for (TyDiscoverDeviceData data : getLightningDeviceList()) {
            if (data.getDeviceState() != TyDeviceStateEnum.DEVICE_COMPLETE_STATE && data.getDeviceState() != TyDeviceStateEnum.DEVICE_FAIL_STATE) {
                mView.activateCancel(data.getPositionInList());
            }
        }
    }

    /**
     * 返回闪电配网设备的list
     */
    private List<TyDiscoverDeviceData> getLightningDeviceList() {
        // Built fresh from the view with no state filter, in the view's order.
        List<TyDiscoverDeviceData> deviceList = new ArrayList<>();
        for (TyDiscoverDeviceData data : mView.getAllData()) {
            if (data.supportLightning()) {
                deviceList.add(data);
            }
        }
        return deviceList;
    }

    /**
     * Copies mac, product id, service id and uuid into one search bean per device, in input order.
     */
    private List<LightningSearchBean> createLightnIngSearchBean(List<TyDiscoverDeviceData> lightningDeviceList){
        List<LightningSearchBean> list = new ArrayList<>();
        for(TyDiscoverDeviceData item : lightningDeviceList){
            LightningSearchBean searchBean = new LightningSearchBean();
            searchBean.setMac(item.getMac());
            searchBean.setPid(item.getProductId());
            searchBean.setServerId(item.getServiceId());
            searchBean.setUuid(item.getUuid());
            list.add(searchBean);
        }
        return list;
    }



    /**
     * Find and bind events need no handling; rows change only on error, limit or success.
     */
    @Override
    public void onFind(String uuid) {

    }

    @Override
    public void onBind(String uuid) {

    }

    @Override
    public void onActiveError(TyDeviceActiveErrorBean errorBean) {
        L.d(TAG, "onActiveError: " + errorBean.getErrCode());
        // The error applies to the whole run. Each lightning device that is not yet complete is
        // handed to activateByMultBle with the waiting tip if it supports plug-and-play, and is
        // otherwise marked failed.
        for (TyDiscoverDeviceData data : getLightningDeviceList()) {
            if (data.getDeviceState() == TyDeviceStateEnum.DEVICE_COMPLETE_STATE) {
                continue;
            }
            if (data.supportPlugPlay()) {
                mView.activateByMultBle(data.getPositionInList(), byBleTipMsg);
            } else {
                mView.activateFailure(data.getPositionInList(), connectError);
            }
            // The lightning flag is cleared on every device reached here, both fallback and failed
            // ones.
            data.setIsSupportLightning(false);
        }
    }

    @Override
    public void onActiveLimited(TyDeviceActiveLimitBean errorBean) {
        L.d(TAG, "onActiveLimited: " + errorBean.getErrorCode());

        // The limit result goes to BindDeviceManager before the row lookup, so it is recorded even
        // when no row matches.
        BindDeviceManager.getInstance().configDevFailure(errorBean);

        String uuid = errorBean.getUuid();
        // Only the first row whose uuid matches is failed and the next button shown; rows with an
        // empty uuid are skipped.
        for (TyDiscoverDeviceData data : getLightningDeviceList()) {
            if (TextUtils.isEmpty(data.getUuid())) {
                continue;
            }
            if (data.getUuid().equals(uuid)) {
                mView.activateFailure(data.getPositionInList(), connectError);
                mView.showNextBtn();
                break;
            }
        }
    }

    @Override
    public void onActiveSuccess(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        L.d(TAG, "onActiveSuccess: " + deviceBean.name);

        // -1 marks no match; an unmatched success returns without being reported to
        // BindDeviceManager.
        int position = -1;
        for (TyDiscoverDeviceData data : getLightningDeviceList()) {
            // Devices without a uuid cannot match, as in onActiveLimited.
            if (!TextUtils.isEmpty(data.getUuid()) && data.getUuid().equals(deviceBean.getUuid())) {
                position = data.getPositionInList();
                break;
            }
        }

        if (position == -1) {
            return;
        }

        // Reported only for a matched row, unlike the limit path, which reports before matching.
        BindDeviceManager.getInstance().configDevSuccess(deviceBean);

        mView.activateSuccess(position);
    }

}
