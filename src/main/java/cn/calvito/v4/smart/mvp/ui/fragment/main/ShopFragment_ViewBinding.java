/*
 * Fills the six view fields of a ShopFragment by id from the inflated layout, each checked against
 * its widget type, and clears them again in unbind. The target reference is held only from
 * construction until the first unbind, which nulls it before clearing the fields. A second unbind
 * finds it already null and throws IllegalStateException, so a binding can be released only once.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlzn.smart.life.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another type, so any
    // layout bound to ShopFragment must contain all six ids with matching widget types.
    target.appWv = Utils.findRequiredViewAsType(source, R.id.app_wv, "field 'appWv'", WebView.class);
    target.fabBack = Utils.findRequiredViewAsType(source, R.id.fab_back, "field 'fabBack'", FloatingActionButton.class);
    target.ivSceneAdd = Utils.findRequiredViewAsType(source, R.id.iv_scene_add, "field 'ivSceneAdd'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.llNoWifi = Utils.findRequiredViewAsType(source, R.id.ll_no_wifi, "field 'llNoWifi'", LinearLayout.class);
    target.tvServerTitle = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tvServerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appWv = null;
    target.fabBack = null;
    target.ivSceneAdd = null;
    target.btnRefresh = null;
    target.llNoWifi = null;
    target.tvServerTitle = null;
  }
}
