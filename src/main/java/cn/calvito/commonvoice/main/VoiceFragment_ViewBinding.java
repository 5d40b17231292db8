/*
 * Connects VoiceFragment's five @BindView fields to the views with matching ids inside a source
 * view, and clears them again. The constructor looks up each id and casts the view to the declared
 * type. unbind sets the fields to null and drops the target, so a binding can be released only
 * once, which VoiceFragment does in onDestroyView.
 */
package cn.calvito.commonvoice.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.commonvoice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceFragment_ViewBinding implements Unbinder {
    private VoiceFragment target;

    @UiThread
    public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if an id is missing from source or refers to a view
        // of another type.
        target.voiceLvMessage = Utils.findRequiredViewAsType(source, R.id.voice_lv_message, "field 'voiceLvMessage'", ListView.class);
        target.voiceTvSetting = Utils.findRequiredViewAsType(source, R.id.voice_tv_setting, "field 'voiceTvSetting'", TextView.class);
        target.voiceTvTop = Utils.findRequiredViewAsType(source, R.id.voice_tv_top, "field 'voiceTvTop'", TextView.class);
        target.voiceCiv = Utils.findRequiredViewAsType(source, R.id.voice_civ, "field 'voiceCiv'", CircleImageView.class);
        target.voiceCmdHint = Utils.findRequiredViewAsType(source, R.id.voice_cmd_hint, "field 'voiceCmdHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceLvMessage = null;
        target.voiceTvSetting = null;
        target.voiceTvTop = null;
        target.voiceCiv = null;
        target.voiceCmdHint = null;
    }
}
