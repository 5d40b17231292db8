/*
 * Copies two views out of an inflated dialog layout into a TuyaCommonOtherDpDialog.ViewHolder and
 * later releases them. The constructor fills the holder's title and list fields. unbind clears its
 * own reference before nulling both fields, so a second call finds no holder and throws.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaCommonOtherDpDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaCommonOtherDpDialog.ViewHolder holder;

  @UiThread
  public TuyaCommonOtherDpDialog$ViewHolder_ViewBinding(TuyaCommonOtherDpDialog.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of another class makes this lookup throw, so a broken layout fails
    // here at once.
    holder.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    holder.lvLightDp = Utils.findRequiredViewAsType(source, R.id.lv_light_dp, "field 'lvLightDp'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TuyaCommonOtherDpDialog.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tuyaTvDpName = null;
    holder.lvLightDp = null;
  }
}
