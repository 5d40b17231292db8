/*
 * Copies the activity's views out of an inflated view tree into its fields, and later clears them.
 * The constructor looks up twenty-five ids: six arrow labels, one card, and six action slots that
 * each have an icon, a label and a row container. unbind nulls those same twenty-five fields. The
 * binding's own target reference is the only state it keeps. It is set in the constructor and
 * cleared by the first unbind, so unbind works once per binding.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

/**
 * Binds the views of SyteNoBedActivity to its fields and clears them again. Every lookup is
 * required, so the layout must contain all listed ids with the stated types.
 */
public class SyteNoBedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind also reads it as the flag that tells
   * whether the bindings are still live.
   */
  private SyteNoBedActivity target;

  /**
   * Looks up each id under source and assigns the view straight onto the activity. A missing id,
   * or a view of another class, makes the lookup throw; the quoted field name in each call only
   * feeds that error message. The lookups are independent, so their order carries no meaning.
   */
  @UiThread
  public SyteNoBedActivity_ViewBinding(SyteNoBedActivity target, View source) {
    this.target = target;

    target.tvBedBackDown = Utils.findRequiredViewAsType(source, R.id.tv_bed_back_down, "field 'tvBedBackDown'", TextView.class);
    target.tvBedBackUp = Utils.findRequiredViewAsType(source, R.id.tv_bed_back_up, "field 'tvBedBackUp'", TextView.class);
    target.tvBedLegDown = Utils.findRequiredViewAsType(source, R.id.tv_bed_leg_down, "field 'tvBedLegDown'", TextView.class);
    target.tvBedLegUp = Utils.findRequiredViewAsType(source, R.id.tv_bed_leg_up, "field 'tvBedLegUp'", TextView.class);
    target.tvBedBackLegDown = Utils.findRequiredViewAsType(source, R.id.tv_bed_backleg_down, "field 'tvBedBackLegDown'", TextView.class);
    target.tvBedBackLegUp = Utils.findRequiredViewAsType(source, R.id.tv_bed_backleg_up, "field 'tvBedBackLegUp'", TextView.class);
    target.cvBedDataAny = Utils.findRequiredViewAsType(source, R.id.cv_bed_data_any, "field 'cvBedDataAny'", CardView.class);
    // From here on the ids come in trios for each slot n from 1 to 6: iv_icon_action_n is the
    // ImageView, tv_icon_action_n the TextView and ll_bed_action_n the LinearLayout that holds
    // them.
    target.ivIconAction1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_1, "field 'ivIconAction1'", ImageView.class);
    target.tvIconAction1 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_1, "field 'tvIconAction1'", TextView.class);
    target.llBedAction1 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_1, "field 'llBedAction1'", LinearLayout.class);
    target.ivIconAction2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_2, "field 'ivIconAction2'", ImageView.class);
    target.tvIconAction2 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_2, "field 'tvIconAction2'", TextView.class);
    target.llBedAction2 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_2, "field 'llBedAction2'", LinearLayout.class);
    target.ivIconAction3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_3, "field 'ivIconAction3'", ImageView.class);
    target.tvIconAction3 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_3, "field 'tvIconAction3'", TextView.class);
    target.llBedAction3 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_3, "field 'llBedAction3'", LinearLayout.class);
    target.ivIconAction4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_4, "field 'ivIconAction4'", ImageView.class);
    target.tvIconAction4 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_4, "field 'tvIconAction4'", TextView.class);
    target.llBedAction4 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_4, "field 'llBedAction4'", LinearLayout.class);
    target.ivIconAction5 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_5, "field 'ivIconAction5'", ImageView.class);
    target.tvIconAction5 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_5, "field 'tvIconAction5'", TextView.class);
    target.llBedAction5 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_5, "field 'llBedAction5'", LinearLayout.class);
    target.ivIconAction6 = Utils.findRequiredViewAsType(source, R.id.iv_icon_action_6, "field 'ivIconAction6'", ImageView.class);
    target.tvIconAction6 = Utils.findRequiredViewAsType(source, R.id.tv_icon_action_6, "field 'tvIconAction6'", TextView.class);
    target.llBedAction6 = Utils.findRequiredViewAsType(source, R.id.ll_bed_action_6, "field 'llBedAction6'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first means a second call finds null and throws,
    // instead of nulling the fields again.
    SyteNoBedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each of these fields on the activity reads null, so code that touches them after
    // unbind must check first.
    target.tvBedBackDown = null;
    target.tvBedBackUp = null;
    target.tvBedLegDown = null;
    target.tvBedLegUp = null;
    target.tvBedBackLegDown = null;
    target.tvBedBackLegUp = null;
    target.cvBedDataAny = null;
    target.ivIconAction1 = null;
    target.tvIconAction1 = null;
    target.llBedAction1 = null;
    target.ivIconAction2 = null;
    target.tvIconAction2 = null;
    target.llBedAction2 = null;
    target.ivIconAction3 = null;
    target.tvIconAction3 = null;
    target.llBedAction3 = null;
    target.ivIconAction4 = null;
    target.tvIconAction4 = null;
    target.llBedAction4 = null;
    target.ivIconAction5 = null;
    target.tvIconAction5 = null;
    target.llBedAction5 = null;
    target.ivIconAction6 = null;
    target.tvIconAction6 = null;
    target.llBedAction6 = null;
  }
}
