/*
 * Binds PcDetailActivity's control view and its four batch-action text views by id, and clears
 * them on unbind. Each lookup is required, so the layout must hold every id with a view of the
 * matching type. The field list in the constructor and the one in unbind have to stay the same.
 */
package cn.calvito.module.tuya.mvp.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;

public class PcDetailActivity_ViewBinding implements Unbinder {
  private PcDetailActivity target;

  @UiThread
  public PcDetailActivity_ViewBinding(PcDetailActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LePhotoControlView.class);
    target.tvAllOpen = Utils.findRequiredViewAsType(source, R.id.tv_all_open, "field 'tvAllOpen'", TextView.class);
    target.tvAllNight = Utils.findRequiredViewAsType(source, R.id.tv_all_night, "field 'tvAllNight'", TextView.class);
    target.tvAllCctHuan = Utils.findRequiredViewAsType(source, R.id.tv_all_cct_huan, "field 'tvAllCctHuan'", TextView.class);
    target.tvAllCctLeng = Utils.findRequiredViewAsType(source, R.id.tv_all_cct_leng, "field 'tvAllCctLeng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.rcv = null;
    target.tvAllOpen = null;
    target.tvAllNight = null;
    target.tvAllCctHuan = null;
    target.tvAllCctLeng = null;
  }
}
