/*
 * Registers an account from three inputs (account, verification code and password) without calling
 * a server itself. It posts a CodeEventBean or SignUpEventBean on the default EventBus and reacts
 * to CodeEvent and SignUpEvent replies delivered on the main thread. A successful code reply
 * starts a 60-second countdown on the get-code text, and codeSendable blocks further code requests
 * until it ends. A successful sign-up shows a toast and closes the screen, and finish cancels any
 * running countdown. Account and password can be prefilled from intent extras, and the keyboard
 * helper is tied to the sign-up button only while the screen is resumed.
 */
package cn.calvito.v4.smart.mvp.ui.activity.signup;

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
import cn.calvito.v4.commonsdk.event.CodeEvent;
import cn.calvito.v4.commonsdk.event.CodeEventBean;
import cn.calvito.v4.commonsdk.event.SignUpEvent;
import cn.calvito.v4.commonsdk.event.SignUpEventBean;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignUpActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.leet_account)
    LeAutoEditText leetAccount;
    @BindView(R.id.leet_code)
    LeAutoEditText leetCode;
    @BindView(R.id.leet_pwd)
    LeAutoEditText leetPwd;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_logo_pager)
    LinearLayout llLogoPager;

    /**
     * Created only when a code request succeeds; finish cancels and clears it so no tick runs
     * after the screen closes.
     */
    private CountDownTimer countDownTimer;
    /**
     * Gate for getCode: false from a successful code reply until the countdown's onFinish, true
     * otherwise, including while a request still awaits its reply.
     */
    private boolean codeSendable = true;

    /**
     * Reply to the CodeEventBean posted by getCode; what 1 is success, 2 is failure with a
     * message, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeCallback(CodeEvent codeEvent) {
        switch (codeEvent.getWhat()) {
            case 1:
                //获取验证码成功

                ToastHelper.showToast(getString(R.string.app_get_success));

                // 60000 ms in total, ticking every 1000 ms; a tick with l = 42300 shows the
                // again-text followed by (42), because integer division truncates.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // tvGetCode is set to null when the view binding is unbound, so the timer
                        // checks it before writing.
                        if (null != tvGetCode) {
                            tvGetCode.setText(getString(R.string.app_get_again) + "(" + l / 1000 + ")");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (null != tvGetCode) {
                            tvGetCode.setText(getString(R.string.app_send_code));
                        }
                        // Requests are allowed again only when the full countdown elapses; a
                        // cancelled timer never reaches this point.
                        codeSendable = true;
                    }
                };
                countDownTimer.start();
                // Set after start so taps are ignored for the whole countdown.
                codeSendable = false;
                break;
            case 2:
                //获取验证码错误
                ToastHelper.showToast(codeEvent.getErrorMsg());
                break;
        }
    }

    @Override
    public void finish() {
        // Cancelling here stops onTick and onFinish from firing after the activity is done;
        // nulling the field lets a later finish skip this step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.finish();
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        // Taps during the countdown do nothing.
        if (codeSendable == false) {
            return;
        }
        String account = leetAccount.getText();
        // Only emptiness is checked here; the format check with AccountUtils happens only in
        // startSignUp.
        if (TextUtils.isEmpty(account)) {
            leetAccount.setError(getString(R.string.app_hint_input_phone_email));
            return;
        }
        // The result arrives later in codeCallback, not as a return value.
        EventBus.getDefault().post(new CodeEventBean(account));
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_sign_up2, null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        setTitle(R.string.app_register_account);
        // The logo area shows only when the FUN_IS_SHOW_LOGO flag is set; otherwise it takes no
        // space.
        if (FeatureFlags.getInstance().isFlagSet("FUN_IS_SHOW_LOGO")) {
            llLogoPager.setVisibility(View.VISIBLE);
        } else {
            llLogoPager.setVisibility(View.GONE);
        }
        // Both extras are optional; a missing or empty value leaves its field as it is.
        String account = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            leetAccount.setText(account);
        }

        String pwd = getIntent().getStringExtra("pwd");
        if (!TextUtils.isEmpty(pwd)) {
            leetPwd.setText(pwd);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handlers; the other methods use those
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register in onResume, so the keyboard helper is active only while the
        // screen is in front.
        KeyboardManager.getInstance(this).unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The sign-up button is given as the anchor view each time the screen resumes.
        KeyboardManager.getInstance(this)
                .setAnchorView(btnSignUp)
                .register();
    }

    /**
     * Reply to the SignUpEventBean posted by startSignUp: 1 toasts success and calls finish, which
     * also stops any countdown; 2 shows the error and keeps the form; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signUpCallback(SignUpEvent signUpEvent) {
        switch (signUpEvent.getWhat()) {
            case 1:
                ToastHelper.showToast(getString(R.string.app_sign_up_success));
                finish();
                break;
            case 2:
                ToastHelper.showToast(signUpEvent.getErrorMsg());
                break;
        }
    }

    @OnClick(R.id.btn_sign_up)
    public void startSignUp() {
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

        EventBus.getDefault().post(new SignUpEventBean(account, code, pwd));
    }

    /**
     * Null here means no status-bar color is set for this screen.
     */
    @Override
    public Integer getStatusColor() {
        return null;
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return false;
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public String getTopBarTitle() {
        // The top bar gets an empty title; the title text is set in initData through setTitle.
        return "";
    }
}
