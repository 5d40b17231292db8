/*
 * Binds seven views of PhotoControlFragment2's layout into its fields by id when constructed, and
 * sets those fields back to null on unbind. The constructor is meant for the UI thread and takes
 * the inflated root view as its source; each lookup throws an exception naming the field if the id
 * is absent or the view has another type. The fragment reference held here is the only state, and
 * unbind checks it, so each instance unbinds once.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.v4.commonres.view.MyScrollView;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoControlFragment2_ViewBinding implements Unbinder {
  private PhotoControlFragment2 fragment;

  @UiThread
  public PhotoControlFragment2_ViewBinding(PhotoControlFragment2 fragment, View source) {
    this.fragment = fragment;

    fragment.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    fragment.tvPcEdit = Utils.findRequiredViewAsType(source, R.id.tv_pc_edit, "field 'tvPcEdit'", TextView.class);
    fragment.ivPcAdd = Utils.findRequiredViewAsType(source, R.id.iv_pc_add, "field 'ivPcAdd'", ImageView.class);
    fragment.llPcViews = Utils.findRequiredViewAsType(source, R.id.ll_pc_views, "field 'llPcViews'", LinearLayout.class);
    fragment.svPhoto = Utils.findRequiredViewAsType(source, R.id.sv_photo, "field 'svPhoto'", MyScrollView.class);
    fragment.srflPcview = Utils.findRequiredViewAsType(source, R.id.srfl_pcview, "field 'srflPcview'", SmartRefreshLayout.class);
    fragment.ivPcHelp = Utils.findRequiredViewAsType(source, R.id.iv_pc_help, "field 'ivPcHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoControlFragment2 fragment = this.fragment;
    if (fragment == null) {
      // A second unbind finds the reference already null and throws rather than silently doing
      // nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so any later call fails at the check above.
    this.fragment = null;

    fragment.rlTop = null;
    fragment.tvPcEdit = null;
    fragment.ivPcAdd = null;
    fragment.llPcViews = null;
    fragment.svPhoto = null;
    fragment.srflPcview = null;
    fragment.ivPcHelp = null;
  }
}
