/*
 * Assigns TuyaAddWifiDevicePairHintActivity's eleven view fields from views found by id under a
 * source view, and nulls them again in unbind. Every lookup happens in the constructor, so a
 * layout that lacks one of these ids or holds a view of the wrong type fails at bind time rather
 * than on first use. unbind works only once; the target reference is dropped first, so a later
 * call is detected.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice.newtype;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaAddWifiDevicePairHintActivity_ViewBinding implements Unbinder {
  private TuyaAddWifiDevicePairHintActivity target;

  @UiThread
  public TuyaAddWifiDevicePairHintActivity_ViewBinding(
      TuyaAddWifiDevicePairHintActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when a view is missing or has
    // the wrong type.
    target.rbtnLeft = Utils.findRequiredViewAsType(source, R.id.rbtn_left, "field 'rbtnLeft'", RadioButton.class);
    target.rbtnRight = Utils.findRequiredViewAsType(source, R.id.rbtn_right, "field 'rbtnRight'", RadioButton.class);
    target.rgFeekbackType = Utils.findRequiredViewAsType(source, R.id.rg_feekback_type, "field 'rgFeekbackType'", RadioGroup.class);
    target.ok1 = Utils.findRequiredViewAsType(source, R.id.ok1, "field 'ok1'", Button.class);
    target.cvTypeSmart = Utils.findRequiredViewAsType(source, R.id.cv_type_smart, "field 'cvTypeSmart'", CardView.class);
    target.ok2 = Utils.findRequiredViewAsType(source, R.id.ok2, "field 'ok2'", Button.class);
    target.cvTypeAp = Utils.findRequiredViewAsType(source, R.id.cv_type_ap, "field 'cvTypeAp'", CardView.class);
    target.tvSmartHint1 = Utils.findRequiredViewAsType(source, R.id.tv_smart_hint_1, "field 'tvSmartHint1'", TextView.class);
    target.tvSmartHint2 = Utils.findRequiredViewAsType(source, R.id.tv_smart_hint_2, "field 'tvSmartHint2'", TextView.class);
    target.tvApHint1 = Utils.findRequiredViewAsType(source, R.id.tv_ap_hint_1, "field 'tvApHint1'", TextView.class);
    target.tvApHint2 = Utils.findRequiredViewAsType(source, R.id.tv_ap_hint_2, "field 'tvApHint2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddWifiDevicePairHintActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass without any effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnLeft = null;
    target.rbtnRight = null;
    target.rgFeekbackType = null;
    target.ok1 = null;
    target.cvTypeSmart = null;
    target.ok2 = null;
    target.cvTypeAp = null;
    target.tvSmartHint1 = null;
    target.tvSmartHint2 = null;
    target.tvApHint1 = null;
    target.tvApHint2 = null;
  }
}
