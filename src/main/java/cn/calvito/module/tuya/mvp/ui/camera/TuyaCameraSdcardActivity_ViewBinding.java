/*
 * Connects TuyaCameraSdcardActivity to its layout. The constructor looks up thirteen views by
 * resource id inside the given source view and stores them in the activity's fields: the card
 * status and capacity texts, the record switch, the mode rows with their icons, the format text
 * and the recording section. unbind releases them all and may run only once.
 */
package cn.calvito.module.tuya.mvp.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class TuyaCameraSdcardActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it is null after unbind.
   */
  private TuyaCameraSdcardActivity activity;

  @UiThread
  public TuyaCameraSdcardActivity_ViewBinding(TuyaCameraSdcardActivity activity, View source) {
    this.activity = activity;
    // Each lookup fails fast when the id is absent from source or the view found there has another
    // type, so the layout must contain every one of these views.
    activity.tuyaTvSdcardStatus = Utils.findRequiredViewAsType(source, R.id.tuya_tv_sdcard_status, "field 'tuyaTvSdcardStatus'", TextView.class);
    activity.tuyaTvSdAll = Utils.findRequiredViewAsType(source, R.id.tuya_tv_sd_all, "", TextView.class);
    activity.tuyaTvSdUsed = Utils.findRequiredViewAsType(source, R.id.tuya_tv_sd_used, "", TextView.class);
    activity.tuyaTvSdLeft = Utils.findRequiredViewAsType(source, R.id.tuya_tv_sd_left, "", TextView.class);
    activity.tuyaSbVideo = Utils.findRequiredViewAsType(source, R.id.tuya_sb_video, "field 'tuyaSbVideo'", SwitchButton.class);
    activity.tuayTvTypeTxt = Utils.findRequiredViewAsType(source, R.id.tuay_tv_type_txt, "field 'tuayTvTypeTxt'", TextView.class);
    activity.tuyaIvTypeEvent = Utils.findRequiredViewAsType(source, R.id.tuya_iv_type_event, "field 'tuyaIvTypeEvent'", ImageView.class);
    activity.tuyaRlTypeEvent = Utils.findRequiredViewAsType(source, R.id.tuya_rl_type_event, "field 'tuyaRlTypeEvent'", RelativeLayout.class);
    activity.tuyaIvTypeAllway = Utils.findRequiredViewAsType(source, R.id.tuya_iv_type_allway, "field 'tuyaIvTypeAllway'", ImageView.class);
    activity.tuyaRlTypeAllway = Utils.findRequiredViewAsType(source, R.id.tuya_rl_type_allway, "field 'tuyaRlTypeAllway'", RelativeLayout.class);
    activity.tuyaLlType = Utils.findRequiredViewAsType(source, R.id.tuya_ll_type, "field 'tuyaLlType'", LinearLayout.class);
    activity.tuyaTvFormatSdcard = Utils.findRequiredViewAsType(source, R.id.tuya_tv_format_sdcard, "field 'tuyaTvFormatSdcard'", TextView.class);
    activity.llSdVideo = Utils.findRequiredViewAsType(source, R.id.ll_sd_video, "field 'llSdVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCameraSdcardActivity target = this.activity;
    // A second call throws because the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every bound field is nulled so the activity no longer holds views from the released layout.
    target.tuyaTvSdcardStatus = null;
    target.tuyaTvSdAll = null;
    target.tuyaTvSdUsed = null;
    target.tuyaTvSdLeft = null;
    target.tuyaSbVideo = null;
    target.tuayTvTypeTxt = null;
    target.tuyaIvTypeEvent = null;
    target.tuyaRlTypeEvent = null;
    target.tuyaIvTypeAllway = null;
    target.tuyaRlTypeAllway = null;
    target.tuyaLlType = null;
    target.tuyaTvFormatSdcard = null;
    target.llSdVideo = null;
  }
}
