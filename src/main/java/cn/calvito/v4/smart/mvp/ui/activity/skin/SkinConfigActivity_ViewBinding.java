/*
 * Connects SkinConfigActivity to its layout. The constructor finds the input field and both
 * buttons by id, throws if any is missing or of the wrong type, and gives each button a debounced
 * listener that passes the clicked view to onViewClicked. unbind may run only once; it clears the
 * three fields and removes both listeners.
 */
package cn.calvito.v4.smart.mvp.ui.activity.skin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.v4.commonres.view.LeAutoEditText;

import com.hlzn.smart.life.R;

public class SkinConfigActivity_ViewBinding implements Unbinder {
  private SkinConfigActivity target;

  private View scanButtonView;

  private View getSkinButtonView;

  @UiThread
  public SkinConfigActivity_ViewBinding(final SkinConfigActivity target, View source) {
    this.target = target;

    target.lletSkin = Utils.findRequiredViewAsType(source, R.id.llet_skin, "field 'lletSkin'", LeAutoEditText.class);
    View view;
    // The description names both the field and the handler, for use in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_skin_scan, "field 'btnSkinScan' and method 'onViewClicked'");
    target.btnSkinScan = Utils.castView(view, R.id.btn_skin_scan, "field 'btnSkinScan'", Button.class);
    scanButtonView = view;
    // p0 is the clicked button, so onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_skin, "field 'btnGetSkin' and method 'onViewClicked'");
    target.btnGetSkin = Utils.castView(view, R.id.btn_get_skin, "field 'btnGetSkin'", Button.class);
    getSkinButtonView = view;
    // Same handler as the scan button; the id of p0 selects the get-skin branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinConfigActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lletSkin = null;
    target.btnSkinScan = null;
    target.btnGetSkin = null;

    // Listeners are removed so the buttons stop calling into the activity once unbound.
    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    getSkinButtonView.setOnClickListener(null);
    getSkinButtonView = null;
  }
}
