/*
 * Shows a grid of icons for the user to choose from. The presenter is built from the intent, loads
 * the icon list and receives the URL of the tapped icon. onCreate sets up the toolbar and grid,
 * creates the presenter and then asks it for icons, which come back through updateIconListView
 * into the adapter.
 */
package com.tuya.device.base.info.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.device.base.info.R;
import com.tuya.device.base.info.adapter.IconChooseAdapter;
import com.tuya.device.base.info.bean.ChooseIconGridData;
import com.tuya.device.base.info.presenter.IconChoosePresenter;
import com.tuya.device.base.info.view.IIconChooseView;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class IconChooseActivity extends BaseActivity implements IIconChooseView {

    public static final String DATA_INTENT = "data_intent";
    public static final String DEVICE_ID_INTENT = "device_id_intent";
    private RecyclerView recyclerView;
    private IconChooseAdapter adapter;
    private IconChoosePresenter presenter;
    private String selectedUrl;

    private void initData() {
        presenter.getIconList();
    }

    private void initPresenter() {
        presenter = new IconChoosePresenter(this, this, getIntent());
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_icon);
        adapter = new IconChooseAdapter(this);
        adapter.setListener(new IconChooseAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String imgUrl) {
                presenter.onItemClick(imgUrl);
            }
        });
        // The grid has 5 columns per row. The span lookup lets the adapter decide how many of them
        // each item takes: an item returning 5 fills a whole row, one returning 1 takes a single
        // cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return IconChooseActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ty_device_select_icon);
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_choose_icon);
        initToolbar();
        // initView comes before initPresenter, which is safe because the click listener only reads
        // presenter when an icon is tapped. initData must follow initPresenter.
        initView();
        initPresenter();
        initData();
    }

    @Override
    public void updateIconListView(ArrayList<ChooseIconGridData> datas) {
        adapter.setData(datas);
    }

}
