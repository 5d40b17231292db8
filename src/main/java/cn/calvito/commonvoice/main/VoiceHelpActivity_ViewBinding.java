/*
 * Binds and clears the help activity's TextView field: the constructor finds the view with id
 * voice_tv_help inside the given root and stores it on the target, and unbind sets it to null.
 */
package cn.calvito.commonvoice.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.commonvoice.R;

public class VoiceHelpActivity_ViewBinding implements Unbinder {
    private VoiceHelpActivity target;

    @UiThread
    public VoiceHelpActivity_ViewBinding(VoiceHelpActivity target, View source) {
        this.target = target;

        target.voiceTvHelp = Utils.findRequiredViewAsType(source, R.id.voice_tv_help, "field 'voiceTvHelp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceHelpActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceTvHelp = null;
    }
}
