package com.tuya.smart.feedback.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.model.IAddFeedbackView;
import com.tuya.smart.feedback.base.presenter.AddFeedbackPresenter;

/** Writing a feedback message (and how to reach the user) about the subject the intent names. */
public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView {
    private AddFeedbackPresenter mPresenter;
    private EditText mMessage;
    private EditText mContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_add);
        mMessage = findViewById(R.id.feedback_et_message);
        mContact = findViewById(R.id.feedback_et_contact);
        mPresenter = new AddFeedbackPresenter(this, this);
        findViewById(R.id.feedback_send).setOnClickListener(v -> mPresenter.sendFeedbackMessage());
    }

    @Override
    public String getFeedbackMessage() {
        return mMessage.getText().toString().trim();
    }

    @Override
    public String getFeedbackContact() {
        return mContact.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
