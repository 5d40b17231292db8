/*
 * Looks up each view of the server page layout by id in the source view and stores it, cast to its
 * widget type, into the matching field of a ServerNewFragment; unbind later sets those same fields
 * back to null. The target is stored only by the constructor, and unbind both clears it and uses
 * it as a guard, so one binding can be released once. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has another type,
 * naming the field from the description string passed with it.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServerNewFragment_ViewBinding implements Unbinder {
  private ServerNewFragment target;

  /**
   * Must run on the UI thread, and source must be the inflated root holding all 23 ids searched
   * below, or construction fails at the first missing one.
   */
  @UiThread
  public ServerNewFragment_ViewBinding(ServerNewFragment target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", CircleImageView.class);
    target.appTvLoginName = Utils.findRequiredViewAsType(source, R.id.app_tv_login_name, "field 'appTvLoginName'", TextView.class);
    target.appTvDeviceSum = Utils.findRequiredViewAsType(source, R.id.app_tv_device_sum, "field 'appTvDeviceSum'", TextView.class);
    target.appLlMessageCenter = Utils.findRequiredViewAsType(source, R.id.app_ll_message_center, "field 'appLlMessageCenter'", LinearLayout.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cv_message, "field 'cvMessage'", CardView.class);
    target.appLlNetProduct = Utils.findRequiredViewAsType(source, R.id.app_ll_net_product, "field 'appLlNetProduct'", LinearLayout.class);
    target.appLlNetShop = Utils.findRequiredViewAsType(source, R.id.app_ll_net_shop, "field 'appLlNetShop'", LinearLayout.class);
    target.appLlNetHelp = Utils.findRequiredViewAsType(source, R.id.app_ll_net_help, "field 'appLlNetHelp'", LinearLayout.class);
    target.appLlNetWeb = Utils.findRequiredViewAsType(source, R.id.app_ll_net_web, "field 'appLlNetWeb'", LinearLayout.class);
    target.ivNetIconBg = Utils.findRequiredViewAsType(source, R.id.iv_net_icon_bg, "field 'ivNetIconBg'", ImageView.class);
    target.cvNet = Utils.findRequiredViewAsType(source, R.id.cv_net, "field 'cvNet'", CardView.class);
    target.appLlMangerFamily = Utils.findRequiredViewAsType(source, R.id.app_ll_manger_family, "field 'appLlMangerFamily'", LinearLayout.class);
    target.appLlMangerShareCode = Utils.findRequiredViewAsType(source, R.id.app_ll_manger_share_code, "field 'appLlMangerShareCode'", LinearLayout.class);
    target.appLlMangerLeiot = Utils.findRequiredViewAsType(source, R.id.app_ll_manger_leiot, "field 'appLlMangerLeiot'", LinearLayout.class);
    target.appLlMangerLock = Utils.findRequiredViewAsType(source, R.id.app_ll_manger_lock, "field 'appLlMangerLock'", LinearLayout.class);
    target.appLlMangerSetting = Utils.findRequiredViewAsType(source, R.id.app_ll_manger_setting, "field 'appLlMangerSetting'", LinearLayout.class);
    target.appLlConfigBle = Utils.findRequiredViewAsType(source, R.id.app_ll_config_ble, "field 'appLlConfigBle'", LinearLayout.class);
    target.cvManger = Utils.findRequiredViewAsType(source, R.id.cv_manger, "field 'cvManger'", CardView.class);
    target.cvOther = Utils.findRequiredViewAsType(source, R.id.cv_other, "field 'cvOther'", CardView.class);
    target.appLlNet = Utils.findRequiredViewAsType(source, R.id.app_ll_net, "field 'appLlNet'", LinearLayout.class);
    target.appLlFeekback = Utils.findRequiredViewAsType(source, R.id.app_ll_feekback, "field 'appLlFeekback'", LinearLayout.class);
    // The field appLlMiveRen is filled from the app_ll_sig_mesh id, so the field name and the
    // layout id differ and both must be kept as they are here.
    target.appLlMiveRen = Utils.findRequiredViewAsType(source, R.id.app_ll_sig_mesh, "field 'appLlMiveRen'", LinearLayout.class);
    target.ivCodeLogin = Utils.findRequiredViewAsType(source, R.id.iv_code_login, "field 'ivCodeLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerNewFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is what the field resets below
    // work on.
    this.target = null;

    // Nulling every view field stops the fragment from keeping the destroyed views reachable;
    // fragment code that reads these fields after unbind sees null.
    target.ivAppIcon = null;
    target.appTvLoginName = null;
    target.appTvDeviceSum = null;
    target.appLlMessageCenter = null;
    target.cvMessage = null;
    target.appLlNetProduct = null;
    target.appLlNetShop = null;
    target.appLlNetHelp = null;
    target.appLlNetWeb = null;
    target.ivNetIconBg = null;
    target.cvNet = null;
    target.appLlMangerFamily = null;
    target.appLlMangerShareCode = null;
    target.appLlMangerLeiot = null;
    target.appLlMangerLock = null;
    target.appLlMangerSetting = null;
    target.appLlConfigBle = null;
    target.cvManger = null;
    target.cvOther = null;
    target.appLlNet = null;
    target.appLlFeekback = null;
    target.appLlMiveRen = null;
    target.ivCodeLogin = null;
  }
}
