/*
 * Binds the views of a TuyaToughSwitchActivity layout into that activity's fields. It also routes
 * clicks on eight views (four switch icons and four switch-name labels) to the activity's
 * onViewClicked. The constructor does all the lookups from one source view hierarchy. unbind
 * reverses every binding once. Between those two calls, the target and the eight clickable views
 * are held here so their listeners can be detached later.
 */
package cn.calvito.module.tuya.mvp.ui.device.tough;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaToughSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind clears it, and that doubles as the flag that
   * makes a second unbind call fail.
   */
  private TuyaToughSwitchActivity target;

  /**
   * The raw view is kept in this field and in the seven like it below, because unbind nulls the
   * activity's typed fields before it detaches listeners and would otherwise lose the reference.
   */
  private View ivSwitch1View;

  private View ivSwitch2View;

  private View ivSwitch3View;

  private View ivSwitch4View;

  private View tvSwitch1NameView;

  private View tvSwitch2NameView;

  private View tvSwitch3NameView;

  private View tvSwitch4NameView;

  /**
   * Every lookup here is required: if the source lacks an id or holds a view of another type,
   * ButterKnife throws, and any fields assigned before that point stay set. Runs on the UI thread
   * because it touches views and attaches listeners.
   */
  @UiThread
  public TuyaToughSwitchActivity_ViewBinding(TuyaToughSwitchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call; the quoted text only appears in the
    // exception message naming the field that failed.
    target.tuyaLlSwitch1 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_switch_1, "field 'tuyaLlSwitch1'", LinearLayout.class);
    target.tuyaLlSwitch2 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_switch_2, "field 'tuyaLlSwitch2'", LinearLayout.class);
    target.tuyaLlSwitch3 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_switch_3, "field 'tuyaLlSwitch3'", LinearLayout.class);
    target.tuyaLlSwitch4 = Utils.findRequiredViewAsType(source, R.id.tuya_ll_switch_4, "field 'tuyaLlSwitch4'", LinearLayout.class);

    target.tuyaTvTSAllOpen = Utils.findRequiredViewAsType(source, R.id.tuya_tv_t_s_all_open, "field 'tuyaTvTSAllOpen'", TextView.class);

    target.tuyaTvTSAllCloes = Utils.findRequiredViewAsType(source, R.id.tuya_tv_t_s_all_cloes, "field 'tuyaTvTSAllCloes'", TextView.class);

    // Clickable views take two steps: the untyped View is kept for the listener and for unbind,
    // and the cast copy goes to the activity field. The error text names both the field and the
    // method because a missing view breaks both.
    View ivSwitch1 = Utils.findRequiredView(source, R.id.tuya_iv_switch_1, "field 'tuyaIvSwitch1' and method 'onViewClicked'");
    target.tuyaIvSwitch1 = Utils.castView(ivSwitch1, R.id.tuya_iv_switch_1, "field 'tuyaIvSwitch1'", ImageView.class);
    ivSwitch1View = ivSwitch1;
    // The debouncing listener suppresses rapid repeat clicks before forwarding. All eight
    // clickable views share onViewClicked, so that method must tell them apart by the view passed
    // in, for example by its id.
    ivSwitch1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View ivSwitch2 = Utils.findRequiredView(source, R.id.tuya_iv_switch_2, "field 'tuyaIvSwitch2' and method 'onViewClicked'");
    target.tuyaIvSwitch2 = Utils.castView(ivSwitch2, R.id.tuya_iv_switch_2, "field 'tuyaIvSwitch2'", ImageView.class);
    ivSwitch2View = ivSwitch2;
    ivSwitch2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View ivSwitch3 = Utils.findRequiredView(source, R.id.tuya_iv_switch_3, "field 'tuyaIvSwitch3' and method 'onViewClicked'");
    target.tuyaIvSwitch3 = Utils.castView(ivSwitch3, R.id.tuya_iv_switch_3, "field 'tuyaIvSwitch3'", ImageView.class);
    ivSwitch3View = ivSwitch3;
    ivSwitch3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View ivSwitch4 = Utils.findRequiredView(source, R.id.tuya_iv_switch_4, "field 'tuyaIvSwitch4' and method 'onViewClicked'");
    target.tuyaIvSwitch4 = Utils.castView(ivSwitch4, R.id.tuya_iv_switch_4, "field 'tuyaIvSwitch4'", ImageView.class);
    ivSwitch4View = ivSwitch4;
    ivSwitch4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The name labels are clickable too and reach the same handler as the switch icons.
    View tvSwitch1Name = Utils.findRequiredView(source, R.id.tuya_tv_switch_1_name, "field 'tuyaTvSwitch1Name' and method 'onViewClicked'");
    target.tuyaTvSwitch1Name = Utils.castView(tvSwitch1Name, R.id.tuya_tv_switch_1_name, "field 'tuyaTvSwitch1Name'", TextView.class);
    tvSwitch1NameView = tvSwitch1Name;
    tvSwitch1Name.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvSwitch2Name = Utils.findRequiredView(source, R.id.tuya_tv_switch_2_name, "field 'tuyaTvSwitch2Name' and method 'onViewClicked'");
    target.tuyaTvSwitch2Name = Utils.castView(tvSwitch2Name, R.id.tuya_tv_switch_2_name, "field 'tuyaTvSwitch2Name'", TextView.class);
    tvSwitch2NameView = tvSwitch2Name;
    tvSwitch2Name.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvSwitch3Name = Utils.findRequiredView(source, R.id.tuya_tv_switch_3_name, "field 'tuyaTvSwitch3Name' and method 'onViewClicked'");
    target.tuyaTvSwitch3Name = Utils.castView(tvSwitch3Name, R.id.tuya_tv_switch_3_name, "field 'tuyaTvSwitch3Name'", TextView.class);
    tvSwitch3NameView = tvSwitch3Name;
    tvSwitch3Name.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvSwitch4Name = Utils.findRequiredView(source, R.id.tuya_tv_switch_4_name, "field 'tuyaTvSwitch4Name' and method 'onViewClicked'");
    target.tuyaTvSwitch4Name = Utils.castView(tvSwitch4Name, R.id.tuya_tv_switch_4_name, "field 'tuyaTvSwitch4Name'", TextView.class);
    tvSwitch4NameView = tvSwitch4Name;
    tvSwitch4Name.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // From here on, views are bound as fields only, with no listeners, so unbind just nulls them.
    target.tuyaIvRenameHint = Utils.findRequiredViewAsType(source, R.id.tuya_iv_rename_hint, "field 'tuyaIvRenameHint'", ImageView.class);

    target.tuyaLlRenameHint = Utils.findRequiredViewAsType(source, R.id.tuya_ll_rename_hint, "field 'tuyaLlRenameHint'", LinearLayout.class);

    target.llSetZhuFuControl = Utils.findRequiredViewAsType(source, R.id.ll_set_zhufu_control, "field 'llSetZhuFuControl'", LinearLayout.class);

    target.btnSetZhuFuControl = Utils.findRequiredViewAsType(source, R.id.btn_set_zhufu_control, "field 'btnSetZhuFuControl'", Button.class);

    target.btnSetZhuFuControl2 = Utils.findRequiredViewAsType(source, R.id.btn_set_zhufu_control2, "field 'btnSetZhuFuControl2'", Button.class);

    target.btnSetZhuFuControl3 = Utils.findRequiredViewAsType(source, R.id.btn_set_zhufu_control3, "field 'btnSetZhuFuControl3'", Button.class);

    target.tuyaTvSocketType = Utils.findRequiredViewAsType(source, R.id.tuya_tv_socket_type, "field 'tuyaTvSocketType'", TextView.class);

    target.tuyaTvMc1 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_mc_1, "field 'tuyaTvMc1'", TextView.class);

    target.tuyaTvMc2 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_mc_2, "field 'tuyaTvMc2'", TextView.class);

    target.tuyaTvMc3 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_mc_3, "field 'tuyaTvMc3'", TextView.class);

    target.tuyaTvMc4 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_mc_4, "field 'tuyaTvMc4'", TextView.class);

    target.tuyaIvMc1 = Utils.findRequiredViewAsType(source, R.id.tuya_iv_mc_1, "field 'tuyaIvMc1'", ImageView.class);

    target.tuyaIvMc2 = Utils.findRequiredViewAsType(source, R.id.tuya_iv_mc_2, "field 'tuyaIvMc2'", ImageView.class);

    target.tuyaIvMc3 = Utils.findRequiredViewAsType(source, R.id.tuya_iv_mc_3, "field 'tuyaIvMc3'", ImageView.class);

    target.tuyaIvMc4 = Utils.findRequiredViewAsType(source, R.id.tuya_iv_mc_4, "field 'tuyaIvMc4'", ImageView.class);

    // Last required lookup; if it fails, every field and listener above is already in place.
    target.btn_params_setting = Utils.findRequiredViewAsType(source, R.id.btn_params_setting, "field 'btn_params_setting'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because this.target is cleared before the activity's fields are
    // nulled through that local.
    TuyaToughSwitchActivity target = this.target;
    // A second unbind, or an unbind after a failed construction that never set target, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure in the steps below still leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulling each bound field releases the activity's references to the layout's views; all 30
    // fields bound in the constructor are cleared.
    target.tuyaLlSwitch1 = null;
    target.tuyaLlSwitch2 = null;
    target.tuyaLlSwitch3 = null;
    target.tuyaLlSwitch4 = null;
    target.tuyaTvTSAllOpen = null;
    target.tuyaTvTSAllCloes = null;
    target.tuyaIvSwitch1 = null;
    target.tuyaIvSwitch2 = null;
    target.tuyaIvSwitch3 = null;
    target.tuyaIvSwitch4 = null;
    target.tuyaTvSwitch1Name = null;
    target.tuyaTvSwitch2Name = null;
    target.tuyaTvSwitch3Name = null;
    target.tuyaTvSwitch4Name = null;
    target.tuyaIvRenameHint = null;
    target.tuyaLlRenameHint = null;
    target.llSetZhuFuControl = null;
    target.btnSetZhuFuControl = null;
    target.btnSetZhuFuControl2 = null;
    target.btnSetZhuFuControl3 = null;
    target.tuyaTvSocketType = null;
    target.tuyaTvMc1 = null;
    target.tuyaTvMc2 = null;
    target.tuyaTvMc3 = null;
    target.tuyaTvMc4 = null;
    target.tuyaIvMc1 = null;
    target.tuyaIvMc2 = null;
    target.tuyaIvMc3 = null;
    target.tuyaIvMc4 = null;
    target.btn_params_setting = null;

    // Each anonymous listener captures the activity through target, so it is removed from its view
    // before the saved reference is dropped; otherwise the view would keep the activity reachable.
    ivSwitch1View.setOnClickListener(null);
    ivSwitch1View = null;
    ivSwitch2View.setOnClickListener(null);
    ivSwitch2View = null;
    ivSwitch3View.setOnClickListener(null);
    ivSwitch3View = null;
    ivSwitch4View.setOnClickListener(null);
    ivSwitch4View = null;
    tvSwitch1NameView.setOnClickListener(null);
    tvSwitch1NameView = null;
    tvSwitch2NameView.setOnClickListener(null);
    tvSwitch2NameView = null;
    tvSwitch3NameView.setOnClickListener(null);
    tvSwitch3NameView = null;
    tvSwitch4NameView.setOnClickListener(null);
    tvSwitch4NameView = null;
  }
}
