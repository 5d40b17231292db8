/*
 * Connects TuyaCameraBaseFunActivity to its layout. The constructor looks up six views by resource
 * id inside the given source view and stores them in the activity's fields, and unbind clears them
 * again. The constructor must run on the UI thread before those fields are used, and unbind may be
 * called only once.
 */
package cn.calvito.module.tuya.mvp.ui.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class TuyaCameraBaseFunActivity_ViewBinding implements Unbinder {
  private TuyaCameraBaseFunActivity activity;

  @UiThread
  public TuyaCameraBaseFunActivity_ViewBinding(TuyaCameraBaseFunActivity activity, View source) {
    this.activity = activity;
    // Each lookup fails fast when the id is absent from source or the view found there has another
    // type.
    activity.tuyaSbLight = Utils.findRequiredViewAsType(source, R.id.tuya_sb_light, "field 'tuyaSbLight'", SwitchButton.class);
    activity.tuyaSbDir = Utils.findRequiredViewAsType(source, R.id.tuya_sb_dir, "", SwitchButton.class);
    activity.tuyaSbTimeFlag = Utils.findRequiredViewAsType(source, R.id.tuya_sb_time_flag, "field 'tuyaSbTimeFlag'", SwitchButton.class);
    activity.llLed = Utils.findRequiredViewAsType(source, R.id.ll_led, "", LinearLayout.class);
    activity.llDir = Utils.findRequiredViewAsType(source, R.id.ll_dir, "field 'llDir'", LinearLayout.class);
    activity.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCameraBaseFunActivity target = this.activity;
    // A second unbind finds the reference already cleared and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tuyaSbLight = null;
    target.tuyaSbDir = null;
    target.tuyaSbTimeFlag = null;
    target.llLed = null;
    target.llDir = null;
    target.llTime = null;
  }
}
