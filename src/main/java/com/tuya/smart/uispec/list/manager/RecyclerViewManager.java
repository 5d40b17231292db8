/*
 * Wraps a RecyclerView so a list is built from a set of delegates and fed with item beans. One of
 * the init overloads must run first: it creates a fresh ListAdapter, attaches it to the view and
 * optionally sets a layout manager. After that, reloadDelegates and updateDataNotify just forward
 * to that adapter.
 */
package com.tuya.smart.uispec.list.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.adapter.ListAdapter;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.view.IListView;

import java.util.List;

public class RecyclerViewManager implements IListView {


    private ListAdapter mAdapter;
    private RecyclerView mRVList;

    public RecyclerViewManager() {
    }

    /**
     * Sets no layout manager, so the caller must give the RecyclerView one elsewhere before rows
     * can be laid out.
     */
    public void init(RecyclerView rv, List<BaseUIDelegate> delegates) {
        mRVList = rv;
        mAdapter = new ListAdapter();
        mAdapter.setDelegates(delegates);
        mRVList.setAdapter(mAdapter);
    }

    /**
     * Runs the two-argument init first so the adapter is attached before the layout manager is
     * set.
     */
    public void init(RecyclerView rv, List<BaseUIDelegate> delegates, RecyclerView.LayoutManager layoutManager) {
        init(rv, delegates);
        mRVList.setLayoutManager(layoutManager);
    }

    /**
     * Leaves the adapter without delegates; supply them later through reloadDelegates.
     */
    public void init(RecyclerView rv, RecyclerView.LayoutManager layoutManager) {
        mRVList = rv;
        mAdapter = new ListAdapter();
        mRVList.setAdapter(mAdapter);
        mRVList.setLayoutManager(layoutManager);
    }

    /**
     * mAdapter is null until an init overload has run, so calling this first throws.
     */
    public void reloadDelegates(List<BaseUIDelegate> delegates) {
        mAdapter.reloadDelegates(delegates);
    }

    @Override
    public void updateDataNotify(List<IUIItemBean> data) {
        // Forwards the full new list to the adapter.
        mAdapter.updateDataNotify(data);
    }


}
