/*
 * Binds PcAddActivity's four view fields to views found by id under the given root and clears them
 * again on unbind. The constructor fills each field with a required lookup cast to the field's
 * type, and unbind nulls the same fields. When a bound field is added or removed, both lists must
 * change together.
 */
package cn.calvito.module.tuya.mvp.ui.photo;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;

public class PcAddActivity_ViewBinding implements Unbinder {
  private PcAddActivity target;

  @UiThread
  public PcAddActivity_ViewBinding(PcAddActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LePhotoControlView.class);
    target.btnSelectRoom = Utils.findRequiredViewAsType(source, R.id.btn_select_room, "field 'btnSelectRoom'", Button.class);
    target.gvAddPcDbtn = Utils.findRequiredViewAsType(source, R.id.gv_add_pc_dbtn, "field 'gvAddPcDbtn'", GridView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcAddActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.btnSelectRoom = null;
    target.gvAddPcDbtn = null;
    target.ivDelete = null;
  }
}
