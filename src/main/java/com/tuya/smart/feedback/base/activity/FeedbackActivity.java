package com.tuya.smart.feedback.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.feedback.base.model.IFeedbackView;
import com.tuya.smart.feedback.base.presenter.FeedbackPresenter;

import java.util.ArrayList;

/** Help and feedback: the user's feedback conversations, and adding one (route "helpAndFeedBack"). */
public class FeedbackActivity extends BaseActivity implements IFeedbackView {
    private FeedbackPresenter mPresenter;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback);
        ListView list = findViewById(R.id.feedback_talk_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        mPresenter = new FeedbackPresenter(this, this);
        list.setOnItemClickListener((parent, view, position, id) -> mPresenter.onItemClick(position));
        findViewById(R.id.feedback_add).setOnClickListener(v -> mPresenter.gotoChooseFeedbackType());
        mPresenter.getFeedback();
    }

    @Override
    public void updateData(ArrayList<FeedbackTalkBean> feedbackTalkBeans) {
        mAdapter.clear();
        for (FeedbackTalkBean bean : feedbackTalkBeans) mAdapter.add(bean.getContent() + "\n" + bean.getDateTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FeedbackPresenter.BACK_CODE) mPresenter.getFeedback();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
