package com.tuya.smart.feedback.base.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.feedback.base.model.IChooseFeedbackTypeView;
import com.tuya.smart.feedback.base.presenter.ChooseFeedbackTypePresenter;

import java.util.ArrayList;

/** What the feedback is about: the groups' titles and the subjects under them. */
public class ChooseFeedbackTypeActivity extends BaseActivity implements IChooseFeedbackTypeView {
    private ChooseFeedbackTypePresenter mPresenter;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_choose_type);
        ListView list = findViewById(R.id.feedback_type_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        mPresenter = new ChooseFeedbackTypePresenter(this, this);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.onClick(position));
        mPresenter.getFeedbackType();
    }

    @Override
    public void updateData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeans) {
        mAdapter.clear();
        for (FeedbackTypeViewBean bean : feedbackTypeViewBeans) mAdapter.add(bean.getTitle());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
