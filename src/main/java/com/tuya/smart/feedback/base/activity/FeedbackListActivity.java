package com.tuya.smart.feedback.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.model.IFeedbackListView;
import com.tuya.smart.feedback.base.presenter.FeedbackListPresenter;

import java.util.List;

/** One feedback conversation (the intent's hdId and hdType): its messages, and adding one. */
public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {
    private FeedbackListPresenter mPresenter;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_list);
        ListView list = findViewById(R.id.feedback_msg_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        mPresenter = new FeedbackListPresenter(this, this);
        findViewById(R.id.feedback_add).setOnClickListener(v -> mPresenter.gotoEditFeedback());
        mPresenter.loadData();
    }

    @Override
    public void updateData(List<FeedbackMsgBean> feedbackMsgBeans) {
        mAdapter.clear();
        for (FeedbackMsgBean bean : feedbackMsgBeans) mAdapter.add(bean.getContent() + "\n" + bean.getCtime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) mPresenter.dealWithResultData(data, requestCode);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
