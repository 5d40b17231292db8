/*
 * Binds the activity's annotated view fields. The constructor finds each view by id in the given
 * root view and casts it to the field's type, and unbind sets them all back to null. unbind works
 * once; a second call throws because target is already null.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvirio.SideBar;

public class TuyaInfraredSelectBrandTypeActivity_ViewBinding implements Unbinder {
  private TuyaInfraredSelectBrandTypeActivity target;

  @UiThread
  public TuyaInfraredSelectBrandTypeActivity_ViewBinding(
      TuyaInfraredSelectBrandTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the layout lacks
    // the id or holds a view of another type.
    target.etSeacherType = Utils.findRequiredViewAsType(source, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
    target.ivSeacherDel = Utils.findRequiredViewAsType(source, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
    target.ivSeacherVoive = Utils.findRequiredViewAsType(source, R.id.iv_seacher_voive, "field 'ivSeacherVoive'", ImageView.class);
    target.tuyaSrlSelectConent = Utils.findRequiredViewAsType(source, R.id.tuya_srl_select_conent, "field 'tuyaSrlSelectConent'", SmartRefreshLayout.class);
    target.lvSelectConent = Utils.findRequiredViewAsType(source, R.id.lv_select_conent, "field 'lvSelectConent'", ListView.class);
    target.tvHotKey = Utils.findRequiredViewAsType(source, R.id.tv_hot_key, "field 'tvHotKey'", TextView.class);
    target.sbSidrbar = Utils.findRequiredViewAsType(source, R.id.sb_sidrbar, "field 'sbSidrbar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaInfraredSelectBrandTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.etSeacherType = null;
    target.ivSeacherDel = null;
    target.ivSeacherVoive = null;
    target.tuyaSrlSelectConent = null;
    target.lvSelectConent = null;
    target.tvHotKey = null;
    target.sbSidrbar = null;
  }
}
