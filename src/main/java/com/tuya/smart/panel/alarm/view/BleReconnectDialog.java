/*
 * Shows a dialog saying a Bluetooth device is offline. The dialog has a clickable reconnect phrase
 * in its message, a confirm button that opens the pairing flow and a cancel button that opens the
 * device details page. Tapping the phrase starts a BLE connect with a 30-second scan, shows a
 * loading dialog, registers this object as a device listener and posts a 30-second timeout on the
 * main looper. The isBleReconnectComplete flag is shared by the listener callbacks and the
 * timeout: an online status or a removal sets it, so the timeout does nothing. showReconnectDialog
 * must run before the phrase can be tapped, because onStatusChanged dismisses mReconnectDialog
 * unconditionally.
 */
package com.tuya.smart.panel.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the dialog button callbacks and the device listener, so the same instance reacts
 * to button taps and to the status of the device it is reconnecting.
 */
public class BleReconnectDialog implements BooleanConfirmAndCancelListener, IDevListener {
    private final Context mContext;
    private final String mDeviceId;
    private ITuyaDevice mDevice;
    private Dialog mReconnectDialog;
    private Dialog mProgressDialog;
    // 标记蓝牙重连是否完成
    private boolean isBleReconnectComplete = false;


    public BleReconnectDialog(Context context, String devId) {
        this.mContext = context;
        this.mDeviceId = devId;
    }

    /**
     * Reached only from the clickable span; each tap resets the flag, creates a fresh device
     * handle, registers the listener and then starts the connect, so a status event cannot arrive
     * before the listener exists.
     */
    private void bleReconnect() {
        // 点击重连后，标记蓝牙重连未完成
        isBleReconnectComplete = false;
        mDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        //注册设备监听，为了在重连成功后将已存在的 BleReconnectDialog 消失
        registerDevListener();
        List<BleConnectBuilder> builderList = new ArrayList<>();
        BleConnectBuilder builder = new BleConnectBuilder();
        // The scan timeout of 30 * 1000 = 30000 ms matches the delay of the timeout runnable
        // below, so failure is reported when the SDK scan window ends.
        builderList.add(builder.setDevId(mDeviceId)
                .setDirectConnect(false)
                .setScanTimeout(30 * 1000));
        TuyaHomeSdk.getBleManager().connectBleDevice(builderList);
        // Kept in a field so that the timeout, onRemoved and onStatusChanged can dismiss the same
        // loading dialog.
        mProgressDialog = ProgressUtils.showLoadingDialog(mContext);
        // 蓝牙重连需要时间
        new SafeHandler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 30s 后, 如果蓝牙重连未完成 则提示重连失败
                if (!isBleReconnectComplete) {
                    // Runs only if neither onStatusChanged(online) nor onRemoved set the flag
                    // within 30000 ms; the posted runnable is never cancelled, so after a success
                    // it still fires but skips this body.
                    mProgressDialog.dismiss();
                    ToastUtil.showToast(mContext, R.string.ty_alarm_ble_alarm_reconnect_fail);
                    //重连失败后，注销设备监听
                    unRegisterDevListener();
                }
            }
        }, 30 * 1000);
    }

    /**
     * An empty device id falls back to the generic config_device route; otherwise
     * device_offline_reconnect is opened with the id under the device_id key.
     */
    private void gotoActivatorActivity() {
        if (TextUtils.isEmpty(mDeviceId)) {
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "config_device"));
        } else {
            Bundle bundle = new Bundle();
            //设备id
            bundle.putString("device_id", mDeviceId);
            // 进入离线重连
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "device_offline_reconnect", bundle));
        }
    }


    private void gotoHomeActivity() {
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "device_details").putString("device_id", mDeviceId));
    }


    /**
     * Cancel button: opens the device_details route; returning true is the result reported to the
     * dialog helper.
     */
    @Override
    public boolean onCancel(Object o) {
        gotoHomeActivity();
        return true;
    }

    /**
     * Confirm button: starts the pairing or offline-reconnect route chosen in
     * gotoActivatorActivity.
     */
    @Override
    public boolean onConfirm(Object o) {
        gotoActivatorActivity();
        return true;
    }

    /**
     * mDevice stays null until the first bleReconnect, so the null check guards against calls made
     * before any reconnect.
     */
    private void registerDevListener() {
        if (mDevice != null) {
            mDevice.registerDevListener(this);
        }
    }

    private void unRegisterDevListener() {
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
        }
    }


    @Override
    public void onDpUpdate(String devId, String dpStr) {

    }

    /**
     * Marking the reconnect complete stops the 30-second timeout from showing a second failure
     * toast after this one.
     */
    @Override
    public void onRemoved(String devId) {
        //设备被移除：结束重连并提示重连失败
        isBleReconnectComplete = true;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtil.showToast(mContext, R.string.ty_alarm_ble_alarm_reconnect_fail);
        unRegisterDevListener();
    }


    @Override
    public void onStatusChanged(String devId, boolean online) {
        // Only an online event for this device counts as success; offline events are ignored, so
        // the timeout still decides failure.
        if (devId.equals(mDeviceId)) {
            if (online) {
                // 更新蓝牙重连标志
                isBleReconnectComplete = true;
                //设备重连成功，关闭弹窗
                mProgressDialog.dismiss();
                // Closes the offline dialog created in showReconnectDialog, then drops the
                // listener so later status changes are not handled again.
                mReconnectDialog.dismiss();
                unRegisterDevListener();
            }
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }

    public void showReconnectDialog() {
        // Inflated with a null parent because the view is handed to the custom dialog, which
        // places it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_dialog_reconnect, null);
        TextView tvReconnect = (TextView) view.findViewById(R.id.tvReconnect);
        // 处理富文本显示
        SpannableStringBuilder spannableBuilder =
                new SpannableStringBuilder();
        String textShell = mContext.getResources().getString(R.string.ty_alarm_ble_alarm_alert_message);
        String key = mContext.getResources().getString(R.string.ty_alarm_ble_alarm_alert_reconnect);
        // The key is appended first and spanned over 0..key.length; textShell is then inserted at
        // 0, which shifts the span. For example, a 20-character shell and a 9-character key give a
        // clickable range of 20..29 at the end of the text.
        spannableBuilder.append(key);
        // SPAN_EXCLUSIVE_INCLUSIVE keeps the span from growing when text is inserted at its start,
        // so the inserted shell is not clickable.
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                bleReconnect();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 链接文字颜色
                ds.setColor(Color.parseColor("#FF0090FF"));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 0, key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.insert(0, textShell);
        tvReconnect.setText(spannableBuilder);
        // A transparent highlight removes the background flash that LinkMovementMethod paints on
        // the tapped span.
        tvReconnect.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan,
        // and tapping the phrase would do nothing.
        tvReconnect.setMovementMethod(LinkMovementMethod.getInstance());
        // Passes the title, a null message, the confirm and cancel labels and the inflated view,
        // with this object as the button listener.
        mReconnectDialog = FamilyDialogUtils.showCustomDialog(mContext,
                mContext.getResources().getString(R.string.ty_alarm_ble_alarm_device_offline),
                null,
                mContext.getResources().getString(R.string.ty_alarm_ble_alarm_alert_activator),
                mContext.getResources().getString(R.string.ty_alarm_ble_alarm_alert_back_home),
                view,
                this);
    }
}
