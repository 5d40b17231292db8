/*
 * Row adapter for the settings list. Each row type is drawn by its own delegate. Every delegate
 * that takes the listener sends taps and toggles to the same OnItemOperateListener, which
 * BaseListActivity passes as itself. The item list is set by the activity, and the delegates only
 * read from it.
 */
package com.tuya.smart.ipc.old.panelmore.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.BottonUpdateDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.ButtonItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.ButtonMessageDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.CheckItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.ClickStatusItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.SeekBarItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.SpaceItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.SwitchItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.TextItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.TitleItemDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.delegate.UpdatingDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 加入delegate
 */
public class CameraSettingCommonRecycleAdapter extends ListDelegationAdapter<List<IDisplayableItem>> {
    public CameraSettingCommonRecycleAdapter(Context context, OnItemOperateListener onItemOperateListener) {
        super();

        // The delegates manager asks each delegate, in the order added, whether it handles a
        // position and uses the first one that says yes. Reordering these calls therefore changes
        // which delegate draws an item that matches two checks.
        delegatesManager.addDelegate(new ClickStatusItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new CheckItemDelegate(context, onItemOperateListener));

        delegatesManager.addDelegate(new ButtonMessageDelegate(context, onItemOperateListener));
        // Display-only delegates, such as this one, the space, and the title, get no listener, so
        // their rows send no events.
        delegatesManager.addDelegate(new UpdatingDelegate(context));
        delegatesManager.addDelegate(new BottonUpdateDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SpaceItemDelegate(context));
        delegatesManager.addDelegate(new SwitchItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new TitleItemDelegate(context));
        delegatesManager.addDelegate(new ButtonItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new TextItemDelegate(context, onItemOperateListener));
        delegatesManager.addDelegate(new SeekBarItemDelegate(context, onItemOperateListener));
        // the newer settings list's rows with an icon (the mall)
        delegatesManager.addDelegate(new com.tuya.smart.camera.uiview.adapter.delegate.ClickTitleAndIconWithRedDotDelegate(context, onItemOperateListener));

    }
}
