package com.tuya.smart.login.base.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.syteno.stencil.base.activity.BaseActivity;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.network.error.api.NetworkErrorHandler;

/**
 * Binding an e-mail to the phone account that signs in (the cloud asks for it with
 * need_email_bind): the code sent to the e-mail confirms it; the screen then ends with RESULT_OK
 * and the account signs in again.
 */
public class SmsLoginPhoneBindActivity extends BaseActivity {
    private final LoginBusiness mBusiness = new LoginBusiness();
    private String mCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_email_bind);
        mCountryCode = getIntent().getStringExtra("countrycode");
        String account = getIntent().getStringExtra("user_name");
        ((TextView) findViewById(R.id.login_bind_account)).setText(account);
        EditText email = findViewById(R.id.login_bind_email);
        EditText code = findViewById(R.id.login_bind_code);
        findViewById(R.id.login_bind_send_code).setOnClickListener(v ->
                mBusiness.sendBindemailValidateCode(email.getText().toString().trim(), mCountryCode, listener(false)));
        findViewById(R.id.login_bind_confirm).setOnClickListener(v ->
                mBusiness.bindEmail(mCountryCode, email.getText().toString().trim(), account, code.getText().toString().trim(), listener(true)));
    }

    private Business.ResultListener<Boolean> listener(boolean finishOnSuccess) {
        return new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                NetworkErrorHandler.showErrorTip(SmsLoginPhoneBindActivity.this, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                if (finishOnSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        mBusiness.onDestroy();
        super.onDestroy();
    }
}
