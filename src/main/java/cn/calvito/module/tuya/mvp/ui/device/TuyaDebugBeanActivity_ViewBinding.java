/*
 * Connects the activity's view fields to views inside a source view and later releases them. The
 * constructor looks up each field by its layout id as a required view of the expected type, and
 * unbind clears the same eight fields.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaDebugBeanActivity_ViewBinding implements Unbinder {
  private TuyaDebugBeanActivity target;

  @UiThread
  public TuyaDebugBeanActivity_ViewBinding(TuyaDebugBeanActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.btnStartConfig = Utils.findRequiredViewAsType(source, R.id.btn_start_config, "field 'btnStartConfig'", Button.class);
    target.btnEndConfig = Utils.findRequiredViewAsType(source, R.id.btn_end_config, "field 'btnEndConfig'", Button.class);
    target.llayoutConfiging = Utils.findRequiredViewAsType(source, R.id.llayout_configing, "field 'llayoutConfiging'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnDebugRefresh = Utils.findRequiredViewAsType(source, R.id.btn_debug_refresh, "field 'btnDebugRefresh'", Button.class);
    target.llDebugGw = Utils.findRequiredViewAsType(source, R.id.ll_debug_gw, "field 'llDebugGw'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaDebugBeanActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editText2 = null;
    target.btnStartConfig = null;
    target.btnEndConfig = null;
    target.llayoutConfiging = null;
    target.llTop = null;
    target.btnDebugRefresh = null;
    target.llDebugGw = null;
  }
}
