package com.tuya.smart.panel_webview.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.syteno.stencil.bean.AlertPickBean;
import com.tuya.smart.panel_webview.R;

import java.util.List;

/** A panel page's picker: one choice of the bean's texts; confirm answers the chosen key. */
public class AlertPickDialog {
    public interface AlertPickCallBack {
        void cancel();

        void confirm(String data);
    }

    private AlertPickDialog() {
    }

    public static void showAlertPickDialog(Activity activity, AlertPickBean bean, final AlertPickCallBack callBack) {
        final List<String> keys = bean.getKeys();
        List<String> values = bean.getValues() == null ? keys : bean.getValues();
        final int[] chosen = {keys == null ? -1 : keys.indexOf(bean.getSelected())};
        new AlertDialog.Builder(activity)
                .setTitle(bean.getTitle())
                .setSingleChoiceItems(values == null ? new String[0] : values.toArray(new String[0]), chosen[0],
                        (dialog, which) -> chosen[0] = which)
                .setPositiveButton(R.string.ty_confirm, (dialog, which) ->
                        callBack.confirm(chosen[0] < 0 ? "" : keys.get(chosen[0])))
                .setNegativeButton(R.string.cancel, (dialog, which) -> callBack.cancel())
                .setOnCancelListener(dialog -> callBack.cancel())
                .show();
    }
}
