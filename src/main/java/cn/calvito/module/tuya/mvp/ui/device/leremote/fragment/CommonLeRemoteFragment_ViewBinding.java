/*
 * Binds the three views of the common remote layout onto the fragment's fields, and clears them
 * again on unbind.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class CommonLeRemoteFragment_ViewBinding implements Unbinder {
    private CommonLeRemoteFragment target;

    @UiThread
    public CommonLeRemoteFragment_ViewBinding(CommonLeRemoteFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or is of the wrong type; the quoted
        // text names the field in that error.
        target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "field 'tuyaIvRemoteBg'", ImageView.class);
        target.tuyaBtnRemote = Utils.findRequiredViewAsType(source, R.id.tuya_btn_remote, "field 'tuyaBtnRemote'", Button.class);
        target.tuyaBtnScene = Utils.findRequiredViewAsType(source, R.id.tuya_btn_scene, "field 'tuyaBtnScene'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonLeRemoteFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tuyaIvRemoteBg = null;
        target.tuyaBtnRemote = null;
        target.tuyaBtnScene = null;
    }
}
