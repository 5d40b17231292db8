/*
 * Binds the three views of TuyaLoadAndSelectSceneDialog.ViewHolder by id and clears them on
 * unbind, following the same one-shot pattern as the light dialog's binding.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

/**
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding and calls the
 * (target, View) constructor, so both the name and the signature must stay as they are.
 */
public class TuyaLoadAndSelectSceneDialog$ViewHolder_ViewBinding implements Unbinder {
    private TuyaLoadAndSelectSceneDialog.ViewHolder target;

    @UiThread
    public TuyaLoadAndSelectSceneDialog$ViewHolder_ViewBinding(TuyaLoadAndSelectSceneDialog.ViewHolder target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tuyaLvMangerSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_sub_devices, "field 'tuyaLvMangerSubDevices'", ListView.class);
        target.tuyaBtnCancel = Utils.findRequiredViewAsType(source, R.id.tuya_btn_cancel, "field 'tuyaBtnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaLoadAndSelectSceneDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tuyaLvMangerSubDevices = null;
        target.tuyaBtnCancel = null;
    }
}
