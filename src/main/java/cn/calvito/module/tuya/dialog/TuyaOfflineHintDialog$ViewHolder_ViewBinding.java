/*
 * Binds the offline-hint dialog's close icon, two text views and button from an inflated layout,
 * and clears them again. The constructor requires each id to be present and of the stated type,
 * failing otherwise. unbind() drops the holder reference first and then nulls every bound field,
 * so the views are no longer reachable through the holder.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaOfflineHintDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaOfflineHintDialog.ViewHolder holder;

  @UiThread
  public TuyaOfflineHintDialog$ViewHolder_ViewBinding(TuyaOfflineHintDialog.ViewHolder target,
      View source) {
    this.holder = target;

    target.ivDialogOfflineCloes = Utils.findRequiredViewAsType(source, R.id.iv_dialog_offline_cloes, "field 'ivDialogOfflineCloes'", ImageView.class);
    target.tvDialogHintOfflineTxt = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint_offline_txt, "field 'tvDialogHintOfflineTxt'", TextView.class);
    target.tvDialogHintOfflineDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint_offline_detail_txt, "field 'tvDialogHintOfflineDetailTxt'", TextView.class);
    target.btnDialogHintOffline = Utils.findRequiredViewAsType(source, R.id.btn_dialog_hint_offline, "field 'btnDialogHintOffline'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaOfflineHintDialog.ViewHolder target = holder;
    // Calling unbind() twice throws, because the first call already set holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.ivDialogOfflineCloes = null;
    target.tvDialogHintOfflineTxt = null;
    target.tvDialogHintOfflineDetailTxt = null;
    target.btnDialogHintOffline = null;
  }
}
