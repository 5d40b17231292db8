/*
 * A settings entry for help and feedback. It keeps DevFunc's default displayable items and
 * supplies only its title resource and a fixed dynamic type name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class FuncFeedback extends DevFunc {
    public FuncFeedback(int panelMoreId) {
        super(panelMoreId);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Defers entirely to DevFunc, so this override changes nothing.
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public int getNameResId() {
        return R.string.help_and_feedback;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_feedbackCfgItem";
    }
}
