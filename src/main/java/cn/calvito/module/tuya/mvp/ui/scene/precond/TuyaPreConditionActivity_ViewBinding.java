/*
 * Connects TuyaPreConditionActivity's view fields to their views and disconnects them again. The
 * constructor looks up each of the thirteen ids under the given source view and assigns the match,
 * cast to the field's type, to the activity. unbind drops the activity reference and sets the same
 * fields back to null. Each binding instance therefore supports one unbind after its construction.
 */
package cn.calvito.module.tuya.mvp.ui.scene.precond;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaPreConditionActivity_ViewBinding implements Unbinder {
  private TuyaPreConditionActivity target;

  /**
   * findRequiredViewAsType throws when an id is absent from source or the view has another type;
   * the quoted text names the field in that message.
   */
  @UiThread
  public TuyaPreConditionActivity_ViewBinding(TuyaPreConditionActivity target, View source) {
    this.target = target;

    target.tuyaTvPreCityArea = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pre_city_area, "field 'tuyaTvPreCityArea'", TextView.class);
    target.tuyaLlPreCity = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_city, "field 'tuyaLlPreCity'", LinearLayout.class);
    target.tuyaIvSelectAllday = Utils.findRequiredViewAsType(source, R.id.tuya_iv_select_allday, "field 'tuyaIvSelectAllday'", ImageView.class);
    target.tuyaLlPreAllday = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_allday, "field 'tuyaLlPreAllday'", LinearLayout.class);
    target.tuyaIvSelectLight = Utils.findRequiredViewAsType(source, R.id.tuya_iv_select_light, "field 'tuyaIvSelectLight'", ImageView.class);
    target.tuyaLlPreLight = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_light, "field 'tuyaLlPreLight'", LinearLayout.class);
    target.tuyaIvSelectNight = Utils.findRequiredViewAsType(source, R.id.tuya_iv_select_night, "field 'tuyaIvSelectNight'", ImageView.class);
    target.tuyaLlPreNight = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_night, "field 'tuyaLlPreNight'", LinearLayout.class);
    target.tuyaTvPreCustomTime = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pre_custom_time, "field 'tuyaTvPreCustomTime'", TextView.class);
    target.tuyaIvSelectCustom = Utils.findRequiredViewAsType(source, R.id.tuya_iv_select_custom, "field 'tuyaIvSelectCustom'", ImageView.class);
    target.tuyaLlPreCustom = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_custom, "field 'tuyaLlPreCustom'", LinearLayout.class);
    target.tuyaTvDaysReplyDesc = Utils.findRequiredViewAsType(source, R.id.tuya_tv_days_reply_desc, "field 'tuyaTvDaysReplyDesc'", TextView.class);
    target.tuyaLlPreDaysReply = Utils.findRequiredViewAsType(source, R.id.tuya_ll_pre_days_reply, "field 'tuyaLlPreDaysReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaPreConditionActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to these views while the activity object
    // itself stays alive.
    target.tuyaTvPreCityArea = null;
    target.tuyaLlPreCity = null;
    target.tuyaIvSelectAllday = null;
    target.tuyaLlPreAllday = null;
    target.tuyaIvSelectLight = null;
    target.tuyaLlPreLight = null;
    target.tuyaIvSelectNight = null;
    target.tuyaLlPreNight = null;
    target.tuyaTvPreCustomTime = null;
    target.tuyaIvSelectCustom = null;
    target.tuyaLlPreCustom = null;
    target.tuyaTvDaysReplyDesc = null;
    target.tuyaLlPreDaysReply = null;
  }
}
