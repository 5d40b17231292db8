/*
 * Connects a SelectAddDeviceTypeActivity to its views. The constructor looks up five views by id,
 * stores them in the activity's fields and wires the voice icon's click to onViewClicked, and
 * unbind reverses this. The voice icon view is kept in its own field so that unbind can remove its
 * listener after the activity's fields are cleared.
 */
package cn.calvito.v4.smart.mvp.ui.activity.add;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class SelectAddDeviceTypeActivity_ViewBinding implements Unbinder {
  private SelectAddDeviceTypeActivity target;

  private View viewSeacherVoive;

  @UiThread
  public SelectAddDeviceTypeActivity_ViewBinding(final SelectAddDeviceTypeActivity target,
      View source) {
    this.target = target;

    // The voice icon is fetched once as a plain View, so the same reference is both cast into the
    // field and given the click listener.
    View view;
    target.etSeacherType = Utils.findRequiredViewAsType(source, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_seacher_voive, "field 'ivSeacherVoive' and method 'onViewClicked'");
    target.ivSeacherVoive = Utils.castView(view, R.id.iv_seacher_voive, "field 'ivSeacherVoive'", ImageView.class);
    viewSeacherVoive = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a rapid double
    // tap starts voice input only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivSeacherDel = Utils.findRequiredViewAsType(source, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
    target.lvSelectType = Utils.findRequiredViewAsType(source, R.id.lv_select_type, "field 'lvSelectType'", GridView.class);
    target.lvSelectTypeKind = Utils.findRequiredViewAsType(source, R.id.lv_select_type_kind, "field 'lvSelectTypeKind'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddDeviceTypeActivity target = this.target;
    // Unbinding twice fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacherType = null;
    target.ivSeacherVoive = null;
    target.ivSeacherDel = null;
    target.lvSelectType = null;
    target.lvSelectTypeKind = null;

    // Removing the listener drops its reference to the activity.
    viewSeacherVoive.setOnClickListener(null);
    viewSeacherVoive = null;
  }
}
