/*
 * Wires the eight view fields of CommonDeviceListActivity to their views in a source layout and
 * clears them again on unbind. The fields are filled once, in the constructor, and unbind nulls
 * them in the same order.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;

public class CommonDeviceListActivity_ViewBinding implements Unbinder {
  private CommonDeviceListActivity target;

  @UiThread
  public CommonDeviceListActivity_ViewBinding(CommonDeviceListActivity target, View source) {
    this.target = target;

    target.rlCommonTopFamily = Utils.findRequiredViewAsType(source, R.id.rl_common_top_family, "field 'rlCommonTopFamily'", RelativeLayout.class);
    target.ivHomeIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'ivHomeIcon'", ImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
    target.ivEditRoom = Utils.findRequiredViewAsType(source, R.id.iv_edit_room, "field 'ivEditRoom'", ImageView.class);
    target.tabRoom = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoom'", TabLayout.class);
    target.vpCommonList = Utils.findRequiredViewAsType(source, R.id.vp_common_list, "field 'vpCommonList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceListActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbind.
    target.rlCommonTopFamily = null;
    target.ivHomeIcon = null;
    target.tvFamilyName = null;
    target.tvAdd = null;
    target.llAddDevice = null;
    target.ivEditRoom = null;
    target.tabRoom = null;
    target.vpCommonList = null;
  }
}
