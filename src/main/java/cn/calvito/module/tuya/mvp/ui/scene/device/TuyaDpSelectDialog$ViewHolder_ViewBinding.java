/*
 * Wires the views of the dialog's ViewHolder to their layout ids and releases them again. The
 * constructor looks up each required view in the source hierarchy and casts it to its field's
 * type. unbind nulls the same fields so the holder no longer keeps the views. Construction must
 * come first, and unbind may be called only once.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.TimerPickerView;

public class TuyaDpSelectDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings were already cleared.
   */
  private TuyaDpSelectDialog.ViewHolder holder;

  @UiThread
  public TuyaDpSelectDialog$ViewHolder_ViewBinding(TuyaDpSelectDialog.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the inflated
    // layout or the view has a different type, so dropping any of these ids from the layout breaks
    // dialog creation.
    holder.tuyatvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyatvDpName'", TextView.class);
    holder.tuyaLvDpOther = Utils.findRequiredViewAsType(source, R.id.tuya_lv_dp_other, "field 'tuyaLvDpOther'", ListView.class);
    holder.tuyaPvProperty = Utils.findRequiredViewAsType(source, R.id.tuya_pv_property, "field 'tuyaPvProperty'", TimerPickerView.class);
    holder.tuyaLlDpValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_dp_value, "field 'tuyaLlDpValue'", LinearLayout.class);
    holder.tuyaLlValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_value, "field 'tuyaLlValue'", LinearLayout.class);
    holder.tuyaTvValueTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_value_txt, "field 'tuyaTvValueTxt'", TextView.class);
    holder.tuyaTvMinTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min_txt, "field 'tuyaTvMinTxt'", TextView.class);
    holder.tuyaSbValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_value, "field 'tuyaSbValue'", SeekBar.class);
    holder.tuyaTvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_max_txt, "field 'tuyaTvMaxTxt'", TextView.class);
    holder.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaDpSelectDialog.ViewHolder holder = this.holder;
    // A second unbind call lands here and throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the guard above trips on any later call.
    this.holder = null;

    holder.tuyatvDpName = null;
    holder.tuyaLvDpOther = null;
    holder.tuyaPvProperty = null;
    holder.tuyaLlDpValue = null;
    holder.tuyaLlValue = null;
    holder.tuyaTvValueTxt = null;
    holder.tuyaTvMinTxt = null;
    holder.tuyaSbValue = null;
    holder.tuyaTvMaxTxt = null;
    holder.tuyaBtnOk = null;
  }
}
