/*
 * Binds PcSettingActivity's single switch field to its view by id and clears it on unbind; calling
 * unbind twice throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class PcSettingActivity_ViewBinding implements Unbinder {
  private PcSettingActivity target;

  @UiThread
  public PcSettingActivity_ViewBinding(PcSettingActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id, or a view that is not a SwitchButton, fails during binding
    // instead of leaving the field null.
    target.tuyaSbVoice = Utils.findRequiredViewAsType(source, R.id.tuya_sb_voice, "field 'tuyaSbVoice'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaSbVoice = null;
  }
}
