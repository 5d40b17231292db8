/*
 * Connects TuyaLightSerorActivity's view fields to the views under a given root and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type,
 * failing with a message that names the field if the view is absent or of another type. unbind
 * sets the same fields back to null, so the activity must not use them afterwards.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class TuyaLightSerorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private TuyaLightSerorActivity target;

  @UiThread
  public TuyaLightSerorActivity_ViewBinding(TuyaLightSerorActivity target, View source) {
    this.target = target;

    target.tuyaCivIcon = Utils.findRequiredViewAsType(source, R.id.tuya_civ_icon, "field 'tuyaCivIcon'", CircleImageView.class);
    target.tuyaCvIcon = Utils.findRequiredViewAsType(source, R.id.tuya_cv_icon, "field 'tuyaCvIcon'", CardView.class);
    target.tuyaSbLightAutoLight = Utils.findRequiredViewAsType(source, R.id.tuya_sb_light_auto_light, "field 'tuyaSbLightAutoLight'", SwitchButton.class);
    target.tvLuxValue = Utils.findRequiredViewAsType(source, R.id.tv_lux_value, "field 'tvLuxValue'", TextView.class);
    target.tuyaTvBrightValue = Utils.findRequiredViewAsType(source, R.id.tuya_tv_bright_value, "field 'tuyaTvBrightValue'", TextView.class);
    target.tuyaLlBrightValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_bright_value, "field 'tuyaLlBrightValue'", LinearLayout.class);
    target.tuyaTvAutoEvalue = Utils.findRequiredViewAsType(source, R.id.tuya_tv_auto_evalue, "field 'tuyaTvAutoEvalue'", TextView.class);
    target.tuyaLlAutoEvalue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_auto_evalue, "field 'tuyaLlAutoEvalue'", LinearLayout.class);
    target.llOtherSetting = Utils.findRequiredViewAsType(source, R.id.ll_other_setting, "field 'llOtherSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaLightSerorActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaCivIcon = null;
    target.tuyaCvIcon = null;
    target.tuyaSbLightAutoLight = null;
    target.tvLuxValue = null;
    target.tuyaTvBrightValue = null;
    target.tuyaLlBrightValue = null;
    target.tuyaTvAutoEvalue = null;
    target.tuyaLlAutoEvalue = null;
    target.llOtherSetting = null;
  }
}
