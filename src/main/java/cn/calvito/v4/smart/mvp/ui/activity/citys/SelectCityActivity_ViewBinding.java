/*
 * Assigns SelectCityActivity's six view fields from views found by id in a source view, and clears
 * them on unbind. The constructor looks up each view with findRequiredViewAsType; unbind drops the
 * target reference and then nulls each field.
 */
package cn.calvito.v4.smart.mvp.ui.activity.citys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.syvirio.SideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    target.tvHotKey = Utils.findRequiredViewAsType(source, R.id.tv_hot_key, "field 'tvHotKey'", TextView.class);
    target.sbCitySidrbar = Utils.findRequiredViewAsType(source, R.id.sb_city_sidrbar, "field 'sbCitySidrbar'", SideBar.class);
    target.etSeacherType = Utils.findRequiredViewAsType(source, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
    target.ivSeacherDel = Utils.findRequiredViewAsType(source, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
    target.ivSeacherVoive = Utils.findRequiredViewAsType(source, R.id.iv_seacher_voive, "field 'ivSeacherVoive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind on the same
    // instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCity = null;
    target.tvHotKey = null;
    target.sbCitySidrbar = null;
    target.etSeacherType = null;
    target.ivSeacherDel = null;
    target.ivSeacherVoive = null;
  }
}
