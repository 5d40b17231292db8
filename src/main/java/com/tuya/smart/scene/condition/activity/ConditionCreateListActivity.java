package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.presenter.ConditionCreateListPresenter;
import com.tuya.smart.scene.condition.presenter.DevConditionCreateListPresenter;
import com.tuya.smart.scene.condition.presenter.DevConditionListPresenter;
import com.tuya.smart.scene.condition.view.IConditionListView;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions to pick from: a device's data points (extra "devId") or the weather's kinds. A tap
 * opens the condition's value screen; the chosen condition joins the scene being edited.
 */
public class ConditionCreateListActivity extends BaseActivity implements IConditionListView {
    private DevConditionListPresenter mPresenter;
    private final List<MenuBean> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        ((TextView) findViewById(R.id.scene_picker_title)).setText(R.string.scene_please_choose_condition);
        findViewById(R.id.scene_picker_next).setVisibility(android.view.View.GONE);
        ListView list = findViewById(R.id.scene_picker_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.chooseAct(this, mRows.get(position)));
        mPresenter = TextUtils.isEmpty(getIntent().getStringExtra("devId"))
                ? new ConditionCreateListPresenter(this, this) : new DevConditionCreateListPresenter(this, this);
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
