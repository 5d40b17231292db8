/*
 * Shows a notice dialog whose title, content and button text arrive as intent extras. onCreate
 * sizes the window (a PadUtil width on tablets, full width otherwise), reads the extras, fills the
 * views, then starts a host whitelist request whose result is handed to WhiteListDataManageUtils.
 * Back key presses and touches outside are ignored, so the confirm button is the only way out: it
 * calls LogoutNoticeBusiness.confirmNotice and finishes. mBusiness is released in onDestroy.
 */
package com.tuya.smart.login_privacy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.login.R;
import com.tuya.smart.login_privacy.business.LogoutNoticeBusiness;
import com.syteno.stencil.app.Constant;
import com.syteno.stencil.utils.PadUtil;

public class LogoutNoticeTipsActivity extends AppCompatActivity {

    //传输
    public static final String EXTRA_CONTENT = "notice content";
    /**
     * RouterPresenter fills these keys when starting this screen.
     */
    public static final String EXTRA_BUTTON_TEXT = "notice button text";
    public static final String EXTRA_TITLE = "notice title";

    //存储SharedPreference
    public static final String SHARE_PREFRENCE_WHITE_LIST = "whiteList";
    //存储key
    public static final String DOMAIN_WHITE_LIST = "domainWhiteList";


    /**
     * Set by init from the intent; each is null if its extra was not sent.
     */
    private String mNoticeTitle, mNoticeContent, mNoticeButtonText;


    /**
     * Created only in requestWhiteList, so it may still be null in onDestroy.
     */
    private BrowserBusiness mBusiness;

    /**
     * Must run before initView, which reads these fields.
     */
    protected void init() {
        Intent intent = getIntent();
        mNoticeContent = intent.getStringExtra(EXTRA_CONTENT);
        mNoticeButtonText = intent.getStringExtra(EXTRA_BUTTON_TEXT);
        mNoticeTitle = intent.getStringExtra(EXTRA_TITLE);
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(mNoticeTitle);

        TextView textView = findViewById(R.id.tv_tips_content);
        textView.setText(mNoticeContent);
        TextView button = findViewById(R.id.text_confirm);
        button.setText(mNoticeButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh LogoutNoticeBusiness is used for the confirmation, then the dialog
                // closes.
                new LogoutNoticeBusiness().confirmNotice();
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_logout_notice_tip);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Padding of 50 raw pixels on each side, not dp, so the margin looks narrower on denser
        // screens.
        window.getDecorView().setPadding(50, 0, 50, 0);
        // Only the width changes between tablet and phone; height always wraps the content.
        if (PadUtil.isPad()) {
            int[] size = PadUtil.getPadPopupSizeSpec(this);
            window.setLayout(size[0], WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        init();
        initView();
        requestWhiteList();

        // Together with the blocked back key, this leaves the confirm button as the only way to
        // close.
        setFinishOnTouchOutside(false);
        Constant.attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBusiness != null) {
            mBusiness.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key so the notice cannot be dismissed without
            // confirming.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The whitelist request is independent of the notice; a failure is ignored and nothing is
     * shown.
     */
    protected void requestWhiteList() {
        mBusiness = new BrowserBusiness();
        mBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, WhiteListData result, String apiName) {
                // Passes the server result to WhiteListDataManageUtils.updateWhiteListData.
                WhiteListDataManageUtils.updateWhiteListData(result);
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, WhiteListData e, String apiName) {
            }
        });
    }
}
