/*
 * Fills sixteen view fields of TuyaWsdHistoryActivity from an inflated layout and clears them
 * again. The constructor looks up each view by resource id and assigns it to the matching activity
 * field. unbind later nulls the same fields, so the activity no longer holds references to the
 * views. The temp set and the humi set each have three radio buttons, a radio group, two image
 * views and a date text view, and two line charts are bound alongside them.
 */
package cn.calvito.module.tuya.mvp.ui.device.wsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements ButterKnife's Unbinder for one activity; its only state is the activity reference,
 * which is non-null from construction until the first unbind.
 */
public class TuyaWsdHistoryActivity_ViewBinding implements Unbinder {
  private TuyaWsdHistoryActivity activity;

  @UiThread
  public TuyaWsdHistoryActivity_ViewBinding(TuyaWsdHistoryActivity activity, View source) {
    this.activity = activity;

    activity.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    activity.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChartView.class);
    activity.rbtnTempDay = Utils.findRequiredViewAsType(source, R.id.rbtn_temp_day, "field 'rbtnTempDay'", RadioButton.class);
    activity.rbtnTempMonth = Utils.findRequiredViewAsType(source, R.id.rbtn_temp_month, "field 'rbtnTempMonth'", RadioButton.class);
    activity.rbtnTempYear = Utils.findRequiredViewAsType(source, R.id.rbtn_temp_year, "field 'rbtnTempYear'", RadioButton.class);
    activity.rgTemp = Utils.findRequiredViewAsType(source, R.id.rg_temp, "field 'rgTemp'", RadioGroup.class);
    activity.ivTempLeft = Utils.findRequiredViewAsType(source, R.id.iv_temp_left, "field 'ivTempLeft'", ImageView.class);
    activity.tvTempDate = Utils.findRequiredViewAsType(source, R.id.tv_temp_date, "field 'tvTempDate'", TextView.class);
    activity.ivTempRight = Utils.findRequiredViewAsType(source, R.id.iv_temp_right, "field 'ivTempRight'", ImageView.class);
    activity.rbtnHumiDay = Utils.findRequiredViewAsType(source, R.id.rbtn_humi_day, "field 'rbtnHumiDay'", RadioButton.class);
    activity.rbtnHumiMonth = Utils.findRequiredViewAsType(source, R.id.rbtn_humi_month, "field 'rbtnHumiMonth'", RadioButton.class);
    activity.rbtnHumiYear = Utils.findRequiredViewAsType(source, R.id.rbtn_humi_year, "field 'rbtnHumiYear'", RadioButton.class);
    activity.rgHumi = Utils.findRequiredViewAsType(source, R.id.rg_humi, "field 'rgHumi'", RadioGroup.class);
    activity.ivHumiLeft = Utils.findRequiredViewAsType(source, R.id.iv_humi_left, "field 'ivHumiLeft'", ImageView.class);
    activity.tvHumiDate = Utils.findRequiredViewAsType(source, R.id.tv_humi_date, "field 'tvHumiDate'", TextView.class);
    activity.ivHumiRight = Utils.findRequiredViewAsType(source, R.id.iv_humi_right, "field 'ivHumiRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference to a local and nulling the member before the fields are cleared makes
    // a second unbind call hit the IllegalStateException instead of touching the activity again.
    TuyaWsdHistoryActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.chart = null;
    activity.chart2 = null;
    activity.rbtnTempDay = null;
    activity.rbtnTempMonth = null;
    activity.rbtnTempYear = null;
    activity.rgTemp = null;
    activity.ivTempLeft = null;
    activity.tvTempDate = null;
    activity.ivTempRight = null;
    activity.rbtnHumiDay = null;
    activity.rbtnHumiMonth = null;
    activity.rbtnHumiYear = null;
    activity.rgHumi = null;
    activity.ivHumiLeft = null;
    activity.tvHumiDate = null;
    activity.ivHumiRight = null;
  }
}
