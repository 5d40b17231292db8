package com.tuya.smart.login_privacy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BrowserActivity;
import com.tuya.smart.login.R;
import com.tuya.smart.login_privacy.business.NoticeBusiness;

/**
 * The user notice (the privacy terms' changes): its page (extra "Uri") in the web container, under its
 * title, with the button that confirms the notice to the cloud and closes it.
 */
public class UserTipsActivity extends BrowserActivity {
    public static final String EXTRA_TITLE = "notice title";
    public static final String EXTRA_BUTTON_TEXT = "notice button text";
    public static final String EXTRA_NOTICE_ID = "notice id";
    public static final String EXTRA_NOTICE_TYPE = "notice type";

    private final NoticeBusiness mNoticeBusiness = new NoticeBusiness();

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_user_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Title", getIntent().getStringExtra(EXTRA_TITLE));
        getIntent().putExtra("Login", true);
        super.onCreate(savedInstanceState);
        TextView confirm = findViewById(R.id.text_confirm);
        String buttonText = getIntent().getStringExtra(EXTRA_BUTTON_TEXT);
        if (buttonText != null) {
            confirm.setText(buttonText);
        }
        final long noticeId = getIntent().getLongExtra(EXTRA_NOTICE_ID, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoticeBusiness.confirmNotice(noticeId);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mNoticeBusiness.onDestroy();
        super.onDestroy();
    }
}
