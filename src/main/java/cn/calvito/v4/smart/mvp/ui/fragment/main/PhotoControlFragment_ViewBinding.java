/*
 * Looks up four views of PhotoControlFragment's layout, including a MyViewPager, and stores them
 * in the fragment's fields; unbind nulls them so the fragment stops holding views that have been
 * torn down. Each instance unbinds only once, because unbind throws when the stored fragment
 * reference is already cleared.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.v4.commonres.view.MyViewPager;

import com.hlzn.smart.life.R;

public class PhotoControlFragment_ViewBinding implements Unbinder {
  private PhotoControlFragment fragment;

  @UiThread
  public PhotoControlFragment_ViewBinding(PhotoControlFragment fragment, View source) {
    this.fragment = fragment;

    fragment.tvPcEdit = Utils.findRequiredViewAsType(source, R.id.tv_pc_edit, "field 'tvPcEdit'", TextView.class);
    fragment.ivPcAdd = Utils.findRequiredViewAsType(source, R.id.iv_pc_add, "field 'ivPcAdd'", ImageView.class);
    fragment.gvPc = Utils.findRequiredViewAsType(source, R.id.gv_pc, "field 'gvPc'", MyViewPager.class);
    fragment.ivVpMoveArea = Utils.findRequiredViewAsType(source, R.id.iv_vp_move_area, "field 'ivVpMoveArea'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoControlFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any repeat call fail at the check above.
    this.fragment = null;

    fragment.tvPcEdit = null;
    fragment.ivPcAdd = null;
    fragment.gvPc = null;
    fragment.ivVpMoveArea = null;
  }
}
