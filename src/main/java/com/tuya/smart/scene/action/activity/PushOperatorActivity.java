package com.tuya.smart.scene.action.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.scene.action.presenter.PushOperatorPresenter;
import com.tuya.smart.scene.action.view.IPushOperatorView;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.biz.ui.R;

import java.util.ArrayList;
import java.util.List;

/** A notification action: the push, call and SMS rows to tick; "next" adds the ticked ones. */
public class PushOperatorActivity extends BaseActivity implements IPushOperatorView {
    private PushOperatorPresenter mPresenter;
    private final List<ThirdPartInfoBean> mInfos = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_picker_list);
        mList = findViewById(R.id.scene_picker_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> mInfos.get(position).setChecked(mList.isItemChecked(position)));
        findViewById(R.id.scene_picker_next).setOnClickListener(v -> mPresenter.saveOperators(mInfos));
        mPresenter = new PushOperatorPresenter(this, this);
    }

    @Override
    public void showChooseList(List<ThirdPartInfoBean> infos) {
        mInfos.clear();
        mInfos.addAll(infos);
        mAdapter.clear();
        for (int i = 0; i < infos.size(); i++) {
            mAdapter.add(infos.get(i).getTitle());
            mList.setItemChecked(i, infos.get(i).isChecked());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
