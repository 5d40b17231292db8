/*
 * Lets a user reset a password with an account, a verification code and a new password. No request
 * is sent from here: tapping get-code posts a ResetPwdCodeEventBean and tapping reset posts a
 * ResetPwdEventBean on EventBus. Results come back as ResetPwdCodeEvent and ResetPwdEvent, handled
 * on the main thread, where what 1 means success and 2 means failure. A code success starts a
 * 60-second countdown that blocks further code requests through canSendCode, and a reset success
 * closes the screen. The account and password can be prefilled from intent extras.
 */
package cn.calvito.v4.smart.mvp.ui.activity.resetpwd;

import app.keyboard.KeyboardManager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.v4.common.iot.data.city.AccountUtils;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.event.ResetPwdCodeEvent;
import cn.calvito.v4.commonsdk.event.ResetPwdCodeEventBean;
import cn.calvito.v4.commonsdk.event.ResetPwdEvent;
import cn.calvito.v4.commonsdk.event.ResetPwdEventBean;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPwdActivity extends LeNoMvpBaseActivity {
    /**
     * Holds the running resend countdown, or null; finish cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.leet_account)
    LeAutoEditText leetAccount;
    @BindView(R.id.leet_code)
    LeAutoEditText leetCode;
    @BindView(R.id.leet_pwd)
    LeAutoEditText leetPwd;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_reset_pwd)
    Button btnResetPwd;
    @BindView(R.id.ll_logo_pager)
    LinearLayout llLogoPager;
    /**
     * Cleared when a code is sent and set again when the countdown ends, so taps during those 60
     * seconds do nothing.
     */
    private boolean canSendCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeCallback(ResetPwdCodeEvent event) {
        switch (event.getWhat()) {
            case 1:
                ToastHelper.showToast(getString(R.string.app_get_success));
                // Runs 60000 ms in total with one tick each 1000 ms; at 42500 ms left the tick
                // shows the resend text with (42), because the integer division drops the
                // fraction.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setText(getString(R.string.app_get_again) + "(" + (millisUntilFinished / 1000) + ")");
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setText(getString(R.string.app_send_code));
                        canSendCode = true;
                    }
                }.start();
                // Keeps getResetPwdCode blocked until onFinish allows requests again.
                canSendCode = false;
                break;
            case 2:
                // On failure the event's error text is shown and no countdown starts, so a new
                // code can be requested straight away.
                ToastHelper.showToast(event.getErrorMsg());
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Cancelling stops later onTick and onFinish calls from writing to the views of a closed
        // screen; the null check covers screens where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_reset_pwd2, null);
    }


    @OnClick(R.id.tv_get_code)
    public void getResetPwdCode() {
        // This path checks only that the account is not empty; the account format is checked only
        // when resetting.
        if (!canSendCode) {
            return;
        }
        String account = leetAccount.getText();
        if (TextUtils.isEmpty(account)) {
            leetAccount.setError(getString(R.string.app_hint_input_phone_email));
            return;
        }
        EventBus.getDefault().post(new ResetPwdCodeEventBean(account));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.app_reset_pwd);
        if (FeatureFlags.getInstance().isFlagSet("FUN_IS_SHOW_LOGO")) {
            llLogoPager.setVisibility(View.VISIBLE);
        } else {
            llLogoPager.setVisibility(View.GONE);
        }

        String account = getIntent().getStringExtra("account");
        // An empty or absent extra leaves the field unchanged.
        if (!TextUtils.isEmpty(account)) {
            leetAccount.setText(account);
        }

        String pwd = getIntent().getStringExtra("pwd");
        if (!TextUtils.isEmpty(pwd)) {
            leetPwd.setText(pwd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetPwdCallback(ResetPwdEvent event) {
        switch (event.getWhat()) {
            case 1:
                ToastHelper.showToast(getString(R.string.app_reset_pwd_success));
                // Closing the screen also cancels the countdown, through the finish override.
                finish();
                break;
            case 2:
                ToastHelper.showToast(event.getErrorMsg());
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.btn_reset_pwd)
    public void startResetPwd() {
        // The checks run in order and stop at the first one that fails, marking only that field:
        // empty account, bad account format, empty code, empty password.
        String account = leetAccount.getText();
        if (TextUtils.isEmpty(account)) {
            leetAccount.setError(getString(R.string.app_hint_input_phone_email));
            return;
        }
        if (!AccountUtils.isValidAccount(account)) {
            leetAccount.setError(getString(R.string.app_account_format_error));
            return;
        }
        String code = leetCode.getText();
        if (TextUtils.isEmpty(code)) {
            leetCode.setError(getString(R.string.app_hint_input_code));
            return;
        }
        String pwd = leetPwd.getText();
        if (TextUtils.isEmpty(pwd)) {
            leetPwd.setError(getString(R.string.app_hint_input_pwd));
            return;
        }

        EventBus.getDefault().post(new ResetPwdEventBean(account, code, pwd));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the keyboard handling is active only
        // while the screen is in the foreground, with btnResetPwd as the anchor view.
        KeyboardManager.getInstance(this).setAnchorView(btnResetPwd).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardManager.getInstance(this).unregister();
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return false;
    }

    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
