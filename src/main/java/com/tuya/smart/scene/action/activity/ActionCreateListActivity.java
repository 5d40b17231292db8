package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.scene.action.presenter.ActionCreateListPresenter;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's functions as a scene action: each row its name and the value chosen for it; a tap picks
 * the value (or first a step), "next" adds the chosen functions to the scene being edited.
 */
public class ActionCreateListActivity extends BaseActivity implements IFuncListView {
    private ActionCreateListPresenter mPresenter;
    private final List<MenuBean> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        String name = getIntent().getStringExtra("extra_group_name");
        ((TextView) findViewById(R.id.scene_picker_title)).setText(name == null ? getString(R.string.scene_choose_function) : name);
        ListView list = findViewById(R.id.scene_picker_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            MenuBean row = mRows.get(position);
            if (mPresenter.needPreChooseStep(row)) {
                mPresenter.showStepCapacityDialog(row);
            } else {
                mPresenter.showFunctionDialog(row);
            }
        });
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> mPresenter.onTaskClick());
        mPresenter = new ActionCreateListPresenter(this, this);
        mPresenter.initList();
    }

    @Override
    public void updateList(List<? extends IMenuBean> list) {
        mRows.clear();
        mAdapter.clear();
        for (IMenuBean row : list) {
            mRows.add((MenuBean) row);
            CharSequence value = row.getSubTitle();
            mAdapter.add(value == null || value.length() == 0 ? row.getTitle() : row.getTitle() + ": " + value);
        }
    }

    @Override
    public void showAttentionToast(String message) {
        ToastUtil.shortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
