/*
 * Hosts a single RecyclerView list screen. onCreate inflates the shared layout, then initView
 * builds a RecyclerViewManager from the subclass's delegates and layout manager. updateDataNotify
 * later hands each new item list to that manager.
 */
package com.tuya.smart.uispecs.listcontainer.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.manager.RecyclerViewManager;
import com.tuya.smart.uispec.list.view.IListView;
import com.tuya.smart.uispecs.R;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements IListView {

    /**
     * Created in initView during onCreate; updateDataNotify depends on it being set first.
     */
    private RecyclerViewManager mRecyclerViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baselist_activity);
        // Must come after setContentView, because initView looks up rv_base_list in the inflated
        // layout.
        initView();
    }

    private void initView() {
        mRecyclerViewManager = new RecyclerViewManager();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_base_list);
        // generateDelegate and getLayoutManager are each called once here, so subclass choices
        // take effect only when the screen is created.
        mRecyclerViewManager.init(rv, generateDelegate(), getLayoutManager());
    }

    /**
     * Defaults to a vertical linear list; subclasses override this for grids or other
     * arrangements.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getBaseContext());
    }

    @Override
    public void updateDataNotify(List<IUIItemBean> mListData) {
        mRecyclerViewManager.updateDataNotify(mListData);
    }

    /*
    每个子类可自定义List的样式
     */
    protected abstract List<BaseUIDelegate> generateDelegate();
}
