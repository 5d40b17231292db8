/*
 * Supplies the remove-shared-device button row, optionally preceded by a spacer.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManager;

import java.util.ArrayList;
import java.util.List;

public class FuncDevShareRemove extends DevFunc {
    public FuncDevShareRemove(int menuId) {
        super(menuId);
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_delete;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // The spacer is added only when DynamicSettingManager finds no dynamic config for this
        // context. The result is then two items, otherwise just the button.
        if (!DynamicSettingManager.getInstance().isDynamicConfigExist(context)) {
            convertCheckClickItems.add(new SpaceItem());
        }
        convertCheckClickItems.add(DelegateUtil.generateButtonItem(getId(),context.getString(getNameResId())));
        return convertCheckClickItems;
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_removeCfgItem";
    }
}
