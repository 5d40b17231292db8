/*
 * 设备离线提示: a modal dialog telling the user a Tuya device is offline, with text chosen by whether
 * the device has a parent gateway and whether that gateway is offline. Each variant appends a
 * clickable "connect again" span that opens the add flow of either the gateway or the device
 * itself. The close icon just dismisses. The button records reconnectRequested and then dismisses,
 * so a caller can read isReconnectRequested() after the dialog closes.
 */
package cn.calvito.module.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import logging.core.Logger2;

/***
 *
 *  设备离线提示，提供重新连接入口
 *
 */
public class TuyaOfflineHintDialog extends Dialog {

    private final ViewHolder viewHolder;
    private View dialogView;


    /**
     * Must be non-null, since the constructor reads it through updateHintText().
     */
    private final LeTuyaBaseDevice device;
    /**
     * Set only by the main button. It stays false when the dialog is closed with the icon or the
     * back key.
     */
    private boolean reconnectRequested = false;

    public TuyaOfflineHintDialog(Context context, LeTuyaBaseDevice leDevice) {
        super(context, R.style.public_customDialog);
        this.device = leDevice;
        dialogView = View.inflate(context, R.layout.tuya_dialog_offline_hint, null);
        viewHolder = new ViewHolder(dialogView);
        setContentView(dialogView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is 15/16 of the screen; for example a 1080 px screen gives 1012.5, which the int
        // cast truncates to 1012.
        attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 15.0F / 16.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Taps outside do not close the dialog, though the back key still can, because the Dialog
        // default of being cancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(attributes);
        // Runs after viewHolder is bound, since it writes into tvDialogHintOfflineTxt.
        updateHintText();
        viewHolder.ivDialogOfflineCloes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.btnDialogHintOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reconnectRequested = true;
                dismiss();
            }
        });
    }

    /**
     * There are three cases: a gateway found and offline, a parent id whose gateway is online or
     * not found, and no parent at all. Each case sets a lead line, appends the clickable span and
     * a second line, then enables link handling.
     */
    private void updateHintText() {
        if (device.getPartentId() != null) {
            // The generic gateway label stays in use when there is no current family or no device
            // under the parent id.
            String gwName = getContext().getString(R.string.tuya_gateway);
            //有网关 走另外一个逻辑
            LeDevice gateway = null;
            boolean isGatewayOffline = false;
            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                // Looks up the parent by id in the family's device data. If it is missing,
                // isGatewayOffline stays false and the code takes the online-gateway branch.
                gateway = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(device.getPartentId());
                if (gateway != null) {
                    gwName = gateway.getName();
                    isGatewayOffline = !gateway.isOnline();
                }
            }
            if (isGatewayOffline) {
                // The format string receives the gateway name four times.
                viewHolder.tvDialogHintOfflineTxt.setText(String.format(getContext().getString(R.string.tuya_offlin_dialog_1), gwName, gwName, gwName, gwName));
                SpannableString spannableString = new SpannableString(getContext().getString(R.string.tuya_connect_again));
                // Copied into an effectively final local because gateway is reassigned above, and
                // an anonymous class may only capture effectively final locals.
                LeDevice finalGateway = gateway;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Logger2.log("");
                        // isGatewayOffline is true only when the gateway was found, so this check
                        // passes on this path.
                        if (finalGateway != null) {
                            finalGateway.gotoAddActivity(widget.getContext());
                        }
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvDialogHintOfflineTxt.append(spannableString);
                viewHolder.tvDialogHintOfflineTxt.append("\n");
                viewHolder.tvDialogHintOfflineTxt.append(String.format(getContext().getString(R.string.tuya_tuya_offline_dialog_11), gwName));
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                viewHolder.tvDialogHintOfflineTxt.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                viewHolder.tvDialogHintOfflineTxt.setText(String.format(getContext().getString(R.string.tuya_offline_dialog_2), gwName));
                SpannableString spannableString = new SpannableString(getContext().getString(R.string.tuya_connect_again));
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The gateway is online or unknown, so reconnection goes through the
                        // device's own add flow.
                        device.gotoAddActivity(widget.getContext());
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvDialogHintOfflineTxt.append(spannableString);
                viewHolder.tvDialogHintOfflineTxt.append("\n");
                viewHolder.tvDialogHintOfflineTxt.append(String.format(getContext().getString(R.string.tuya_offline_dialog_22), gwName));
                viewHolder.tvDialogHintOfflineTxt.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // With no parent id the device connects directly, so no gateway name appears in the
            // text.
            viewHolder.tvDialogHintOfflineTxt.setText(getContext().getString(R.string.tuya_offline_dialog_3));
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.tuya_connect_again));
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger2.log("");
                    device.gotoAddActivity(widget.getContext());
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDialogHintOfflineTxt.append(spannableString);
            viewHolder.tvDialogHintOfflineTxt.append("\n");
            viewHolder.tvDialogHintOfflineTxt.append(getContext().getString(R.string.tuya_offline_dialog_33));
            viewHolder.tvDialogHintOfflineTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Meant to be read after dismissal to tell the button apart from other ways of closing.
     */
    public boolean isReconnectRequested() {
        return reconnectRequested;
    }


    /**
     * Holds the four views bound from tuya_dialog_offline_hint through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_dialog_offline_cloes)
        ImageView ivDialogOfflineCloes;
        @BindView(R.id.tv_dialog_hint_offline_txt)
        TextView tvDialogHintOfflineTxt;
        @BindView(R.id.tv_dialog_hint_offline_detail_txt)
        TextView tvDialogHintOfflineDetailTxt;
        @BindView(R.id.btn_dialog_hint_offline)
        Button btnDialogHintOffline;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
