/*
 * Binds and releases the fragment's view fields for ButterKnife. The constructor looks up each id
 * in the source view, casts it to the expected widget class and stores it in the matching fragment
 * field. unbind nulls those same fields and drops the fragment reference. Because the fragment
 * reference is cleared, a second unbind fails instead of silently doing nothing.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaTvRemoteFragement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private TuyaTvRemoteFragement target;

  @UiThread
  public TuyaTvRemoteFragement_ViewBinding(TuyaTvRemoteFragement target, View source) {
    this.target = target;

    // The class passed here must match both the layout widget and the field type: power and signal
    // are TextViews, while most other keys are Buttons.
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", TextView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", TextView.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", Button.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", Button.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", Button.class);
    target.volAdd = Utils.findRequiredViewAsType(source, R.id.vol_add, "field 'volAdd'", Button.class);
    target.volReduce = Utils.findRequiredViewAsType(source, R.id.vol_reduce, "field 'volReduce'", Button.class);
    target.chAdd = Utils.findRequiredViewAsType(source, R.id.ch_add, "field 'chAdd'", Button.class);
    target.chReduce = Utils.findRequiredViewAsType(source, R.id.ch_reduce, "field 'chReduce'", Button.class);
    target.llyoutInfraredControlNormal = Utils.findRequiredViewAsType(source, R.id.llyout_infrared_control_normal, "field 'llyoutInfraredControlNormal'", LinearLayout.class);
    // The digit keys are bound as ImageView, so the layout must use ImageView or a subclass for
    // these ids.
    target.btnNum1 = Utils.findRequiredViewAsType(source, R.id.btn_num_1, "field 'btnNum1'", ImageView.class);
    target.btnNum2 = Utils.findRequiredViewAsType(source, R.id.btn_num_2, "field 'btnNum2'", ImageView.class);
    target.btnNum3 = Utils.findRequiredViewAsType(source, R.id.btn_num_3, "field 'btnNum3'", ImageView.class);
    target.numLine1 = Utils.findRequiredViewAsType(source, R.id.num_line_1, "field 'numLine1'", LinearLayout.class);
    target.btnNum4 = Utils.findRequiredViewAsType(source, R.id.btn_num_4, "field 'btnNum4'", ImageView.class);
    target.btnNum5 = Utils.findRequiredViewAsType(source, R.id.btn_num_5, "field 'btnNum5'", ImageView.class);
    target.btnNum6 = Utils.findRequiredViewAsType(source, R.id.btn_num_6, "field 'btnNum6'", ImageView.class);
    target.numLine2 = Utils.findRequiredViewAsType(source, R.id.num_line_2, "field 'numLine2'", LinearLayout.class);
    target.btnNum7 = Utils.findRequiredViewAsType(source, R.id.btn_num_7, "field 'btnNum7'", ImageView.class);
    target.btnNum8 = Utils.findRequiredViewAsType(source, R.id.btn_num_8, "field 'btnNum8'", ImageView.class);
    target.btnNum9 = Utils.findRequiredViewAsType(source, R.id.btn_num_9, "field 'btnNum9'", ImageView.class);
    target.numLine3 = Utils.findRequiredViewAsType(source, R.id.num_line_3, "field 'numLine3'", LinearLayout.class);
    target.btnChannels = Utils.findRequiredViewAsType(source, R.id.btn_channels, "field 'btnChannels'", TextView.class);
    target.btnNum0 = Utils.findRequiredViewAsType(source, R.id.btn_num_0, "field 'btnNum0'", ImageView.class);
    target.numLine4 = Utils.findRequiredViewAsType(source, R.id.num_line_4, "field 'numLine4'", LinearLayout.class);
    // The grid that onKeysLoaded fills with an adapter; it must be bound before that method runs.
    target.gvOther = Utils.findRequiredViewAsType(source, R.id.gv_other, "field 'gvOther'", GridView.class);
    target.llyoutInfraredControlNumber = Utils.findRequiredViewAsType(source, R.id.llyout_infrared_control_number, "field 'llyoutInfraredControlNumber'", LinearLayout.class);
    target.tvInfraredControlNarmal = Utils.findRequiredViewAsType(source, R.id.tv_infrared_control_narmal, "field 'tvInfraredControlNarmal'", TextView.class);
    target.tvInfraredControlNumber = Utils.findRequiredViewAsType(source, R.id.tv_infrared_control_number, "field 'tvInfraredControlNumber'", TextView.class);
    target.tvInfraredControlOther = Utils.findRequiredViewAsType(source, R.id.tv_infrared_control_other, "field 'tvInfraredControlOther'", TextView.class);
    target.svInfraredControlNormal = Utils.findRequiredViewAsType(source, R.id.sv_infrared_control_normal, "field 'svInfraredControlNormal'", ScrollView.class);
    target.svInfraredControlNumber = Utils.findRequiredViewAsType(source, R.id.sv_infrared_control_number, "field 'svInfraredControlNumber'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared next but the fragment's
    // fields still need nulling.
    TuyaTvRemoteFragement target = this.target;
    // A repeated unbind hits this guard, which is why the fragment must unbind once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields are nulled, so even this first call leaves
    // the guard armed for any later call.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the fragment holds no views after
    // its view is destroyed. Any code that runs later must not touch these fields.
    target.power = null;
    target.signal = null;
    target.mute = null;
    target.back = null;
    target.left = null;
    target.up = null;
    target.down = null;
    target.right = null;
    target.ok = null;
    target.menu = null;
    target.volAdd = null;
    target.volReduce = null;
    target.chAdd = null;
    target.chReduce = null;
    target.llyoutInfraredControlNormal = null;
    target.btnNum1 = null;
    target.btnNum2 = null;
    target.btnNum3 = null;
    target.numLine1 = null;
    target.btnNum4 = null;
    target.btnNum5 = null;
    target.btnNum6 = null;
    target.numLine2 = null;
    target.btnNum7 = null;
    target.btnNum8 = null;
    target.btnNum9 = null;
    target.numLine3 = null;
    target.btnChannels = null;
    target.btnNum0 = null;
    target.numLine4 = null;
    target.gvOther = null;
    target.llyoutInfraredControlNumber = null;
    target.tvInfraredControlNarmal = null;
    target.tvInfraredControlNumber = null;
    target.tvInfraredControlOther = null;
    target.svInfraredControlNormal = null;
    target.svInfraredControlNumber = null;
  }
}
