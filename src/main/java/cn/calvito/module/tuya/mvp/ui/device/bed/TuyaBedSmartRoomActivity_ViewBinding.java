/*
 * Binds TuyaBedSmartRoomActivity's eleven @BindView fields by resource id from a source view, and
 * clears them all again in unbind. The constructor must run before the activity reads any of those
 * fields. After unbind, the fields are null and this binder refuses a second unbind.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaBedSmartRoomActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until the first unbind; unbind uses it to detect a
   * repeat call.
   */
  private TuyaBedSmartRoomActivity target;

  @UiThread
  public TuyaBedSmartRoomActivity_ViewBinding(TuyaBedSmartRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.tvBedPairBedroomLight = Utils.findRequiredViewAsType(source, R.id.tv_bed_pair_bedroom_light, "field 'tvBedPairBedroomLight'", TextView.class);
    target.tvBedPairReadLight = Utils.findRequiredViewAsType(source, R.id.tv_bed_pair_read_light, "field 'tvBedPairReadLight'", TextView.class);
    target.tvBedPairWcSwitch = Utils.findRequiredViewAsType(source, R.id.tv_bed_pair_wc_switch, "field 'tvBedPairWcSwitch'", TextView.class);
    target.tvBedPairCurtain = Utils.findRequiredViewAsType(source, R.id.tv_bed_pair_curtain, "field 'tvBedPairCurtain'", TextView.class);
    target.tvBedModeSetting = Utils.findRequiredViewAsType(source, R.id.tv_bed_mode_setting, "field 'tvBedModeSetting'", TextView.class);
    target.cvBedMode1 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_1, "field 'cvBedMode1'", CardView.class);
    target.cvBedMode2 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_2, "field 'cvBedMode2'", CardView.class);
    target.cvBedMode3 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_3, "field 'cvBedMode3'", CardView.class);
    target.cvBedMode4 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_4, "field 'cvBedMode4'", CardView.class);
    target.cvBedMode5 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_5, "field 'cvBedMode5'", CardView.class);
    target.cvBedMode6 = Utils.findRequiredViewAsType(source, R.id.cv_bed_mode_6, "field 'cvBedMode6'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaBedSmartRoomActivity target = this.target;
    // A second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared before the fields are, so the binder no longer holds the
    // activity.
    this.target = null;

    // Each field bound in the constructor is set back to null here, so the activity no longer
    // holds any of these views.
    target.tvBedPairBedroomLight = null;
    target.tvBedPairReadLight = null;
    target.tvBedPairWcSwitch = null;
    target.tvBedPairCurtain = null;
    target.tvBedModeSetting = null;
    target.cvBedMode1 = null;
    target.cvBedMode2 = null;
    target.cvBedMode3 = null;
    target.cvBedMode4 = null;
    target.cvBedMode5 = null;
    target.cvBedMode6 = null;
  }
}
