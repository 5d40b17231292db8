/*
 * Copies two views out of an inflated dialog layout into a TuyaCommonDpShowDialog.ViewHolder and
 * later releases them. The constructor fills the holder's title and list fields. unbind drops its
 * own reference first and then nulls both fields, so a second unbind finds no holder and throws.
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

public class TuyaCommonDpShowDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaCommonDpShowDialog.ViewHolder holder;

  @UiThread
  public TuyaCommonDpShowDialog$ViewHolder_ViewBinding(TuyaCommonDpShowDialog.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class,
    // so a layout without either view fails here at construction.
    holder.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    holder.lvLightDp = Utils.findRequiredViewAsType(source, R.id.lv_light_dp, "field 'lvLightDp'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TuyaCommonDpShowDialog.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tuyaTvDpName = null;
    holder.lvLightDp = null;
  }
}
