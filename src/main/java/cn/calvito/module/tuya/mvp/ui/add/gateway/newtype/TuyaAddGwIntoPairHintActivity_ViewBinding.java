/*
 * Looks up the eleven views of the pairing-hint screen by their R.id values in a given root view
 * and stores them in the matching package-private fields of TuyaAddGwIntoPairHintActivity. unbind
 * later nulls the same fields and the stored target. Each lookup requires the view to exist with
 * the stated type, so a layout that drops or retypes one of these ids fails when the binding is
 * built, not later at first use.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.newtype;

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

public class TuyaAddGwIntoPairHintActivity_ViewBinding implements Unbinder {
  private TuyaAddGwIntoPairHintActivity target;

  @UiThread
  public TuyaAddGwIntoPairHintActivity_ViewBinding(TuyaAddGwIntoPairHintActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the message of the exception thrown when the view is
    // missing or has another type.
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
    TuyaAddGwIntoPairHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, so any later unbind call throws at the check
    // above.
    this.target = null;

    // These references are dropped so the views are no longer held through the activity. The
    // fields must not be used after unbind.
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
