/*
 * Drives a RecyclerView list through a set of registered delegates. reloadDelegates swaps one
 * delegate set for another, and updateDataNotify replaces the items and redraws the whole list.
 */
package com.tuya.smart.uispec.list.adapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends ListDelegationAdapter<List<IUIItemBean>> {

    private List<BaseUIDelegate> mDelegates = new ArrayList<>();

    /**
     * Unregisters every delegate added so far before adding the new ones.
     */
    public void reloadDelegates(List<BaseUIDelegate> delegates) {
        for (BaseUIDelegate delegate : mDelegates) {
            delegatesManager.removeDelegate(delegate);
        }
        mDelegates.clear();
        setDelegates(delegates);
    }

    /**
     * Appends to mDelegates and then registers every entry that the list holds.
     */
    public void setDelegates(List<BaseUIDelegate> delegates) {
        mDelegates.addAll(delegates);
        for (BaseUIDelegate delegate : mDelegates) {
            delegatesManager.addDelegate(delegate);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, with no item-level diff.
     */
    public void updateDataNotify(List<IUIItemBean> dataSource) {
        setItems(dataSource);
        notifyDataSetChanged();
    }

}
