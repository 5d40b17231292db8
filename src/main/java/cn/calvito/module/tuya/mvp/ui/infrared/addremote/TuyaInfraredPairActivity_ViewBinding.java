/*
 * ButterKnife binding for the pair activity. The constructor finds the five views by id in the
 * given source view and stores them on the activity's fields. unbind clears those fields and
 * releases the activity.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaInfraredPairActivity_ViewBinding implements Unbinder {
  private TuyaInfraredPairActivity target;

  @UiThread
  public TuyaInfraredPairActivity_ViewBinding(TuyaInfraredPairActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field description names the field in that message.
    target.tuyaFlRemotePair = Utils.findRequiredViewAsType(source, R.id.tuya_fl_remote_pair, "field 'tuyaFlRemotePair'", FrameLayout.class);
    target.tuyaBtnPer = Utils.findRequiredViewAsType(source, R.id.tuya_btn_per, "field 'tuyaBtnPer'", Button.class);
    target.tuyaInfraredSum = Utils.findRequiredViewAsType(source, R.id.tuya_infrared_sum, "field 'tuyaInfraredSum'", TextView.class);
    target.tuyaBtnNext = Utils.findRequiredViewAsType(source, R.id.tuya_btn_next, "field 'tuyaBtnNext'", Button.class);
    target.tuyaBtnPair = Utils.findRequiredViewAsType(source, R.id.tuya_btn_pair, "field 'tuyaBtnPair'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaInfraredPairActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaFlRemotePair = null;
    target.tuyaBtnPer = null;
    target.tuyaInfraredSum = null;
    target.tuyaBtnNext = null;
    target.tuyaBtnPair = null;
  }
}
