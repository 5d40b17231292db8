/*
 * Assigns twelve view fields of TuyaAddFeekBackActivity by resource id when constructed and nulls
 * them again in unbind. The activity's listeners dereference these fields, so the fields must be
 * set before those listeners are registered. After unbind, a handler that still fires would see
 * null views.
 */
package cn.calvito.module.tuya.mvp.ui.feekback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

/**
 * Holds only the activity reference, which is set in the constructor and cleared on the first
 * unbind.
 */
public class TuyaAddFeekBackActivity_ViewBinding implements Unbinder {
  private TuyaAddFeekBackActivity activity;

  @UiThread
  public TuyaAddFeekBackActivity_ViewBinding(TuyaAddFeekBackActivity activity, View source) {
    this.activity = activity;

    activity.rbtnLeft = Utils.findRequiredViewAsType(source, R.id.rbtn_left, "field 'rbtnLeft'", RadioButton.class);
    activity.rbtnRight = Utils.findRequiredViewAsType(source, R.id.rbtn_right, "field 'rbtnRight'", RadioButton.class);
    activity.rgFeekbackType = Utils.findRequiredViewAsType(source, R.id.rg_feekback_type, "field 'rgFeekbackType'", RadioGroup.class);
    activity.tuyaTvSelectDevice = Utils.findRequiredViewAsType(source, R.id.tuya_tv_select_device, "field 'tuyaTvSelectDevice'", TextView.class);
    activity.tuyaTvTextSum = Utils.findRequiredViewAsType(source, R.id.tuya_tv_text_sum, "field 'tuyaTvTextSum'", TextView.class);
    activity.tuyaTvType = Utils.findRequiredViewAsType(source, R.id.tuya_tv_type, "field 'tuyaTvType'", TextView.class);
    activity.tuyaLlFeekbackType = Utils.findRequiredViewAsType(source, R.id.tuya_ll_feekback_type, "field 'tuyaLlFeekbackType'", LinearLayout.class);
    activity.tuyaEtMsg = Utils.findRequiredViewAsType(source, R.id.tuya_et_msg, "field 'tuyaEtMsg'", EditText.class);
    activity.tuyaEtContactPhone = Utils.findRequiredViewAsType(source, R.id.tuya_et_contact_phone, "field 'tuyaEtContactPhone'", EditText.class);
    activity.tuyaTvTime = Utils.findRequiredViewAsType(source, R.id.tuya_tv_time, "field 'tuyaTvTime'", TextView.class);
    activity.tuyaLlFeekbackTimer = Utils.findRequiredViewAsType(source, R.id.tuya_ll_feekback_timer, "field 'tuyaLlFeekbackTimer'", LinearLayout.class);
    activity.tuyaBtnCommitFeekback = Utils.findRequiredViewAsType(source, R.id.tuya_btn_commit_feekback, "field 'tuyaBtnCommitFeekback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before the views are nulled, so a repeated unbind throws
    // IllegalStateException rather than running twice.
    TuyaAddFeekBackActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rbtnLeft = null;
    activity.rbtnRight = null;
    activity.rgFeekbackType = null;
    activity.tuyaTvSelectDevice = null;
    activity.tuyaTvTextSum = null;
    activity.tuyaTvType = null;
    activity.tuyaLlFeekbackType = null;
    activity.tuyaEtMsg = null;
    activity.tuyaEtContactPhone = null;
    activity.tuyaTvTime = null;
    activity.tuyaLlFeekbackTimer = null;
    activity.tuyaBtnCommitFeekback = null;
  }
}
