/*
 * Connects VoiceChatActivity's five @BindView fields to the views with matching ids inside a
 * source view, and clears them again. The constructor looks up each id and casts the view to the
 * field's declared type. unbind sets the fields to null and drops the target, so each binding can
 * be released only once.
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

public class VoiceChatActivity_ViewBinding implements Unbinder {
    private VoiceChatActivity target;

    @UiThread
    public VoiceChatActivity_ViewBinding(VoiceChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view has a different type.
        target.voiceTvTop = Utils.findRequiredViewAsType(source, R.id.voice_tv_top, "field 'voiceTvTop'", TextView.class);
        target.voiceCmdHint = Utils.findRequiredViewAsType(source, R.id.voice_cmd_hint, "field 'voiceCmdHint'", TextView.class);
        target.voiceTvSetting = Utils.findRequiredViewAsType(source, R.id.voice_tv_setting, "field 'voiceTvSetting'", TextView.class);
        target.voiceLvMessage = Utils.findRequiredViewAsType(source, R.id.voice_lv_message, "field 'voiceLvMessage'", ListView.class);
        target.voiceCiv = Utils.findRequiredViewAsType(source, R.id.voice_civ, "field 'voiceCiv'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceChatActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target was set to
        // null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceTvTop = null;
        target.voiceCmdHint = null;
        target.voiceTvSetting = null;
        target.voiceLvMessage = null;
        target.voiceCiv = null;
    }
}
