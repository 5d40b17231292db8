package cn.calvito.v4.smart.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.v4.commonres.base.LeBaseActivity;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.event.LoginEvent;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.smart.di.activity.DaggerLoginComponent;
import cn.calvito.v4.smart.home.contract.PlainView;
import cn.calvito.v4.smart.mvp.presenter.activity.LoginPresenter;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with account and password: the presenter posts the credentials on the EventBus, and the
 * cloud module answers with a LoginEvent. Also opens sign-up and password reset with what was
 * typed.
 */
public class LoginActivity extends LeBaseActivity<LoginPresenter> implements PlainView {
    private static final String SIGN_UP = "cn.calvito.v4.smart.mvp.ui.activity.signup.SignUpActivity";
    private static final String RESET_PWD = "cn.calvito.v4.smart.mvp.ui.activity.resetpwd.ResetPwdActivity";

    private LeAutoEditText leetAccount;
    private LeAutoEditText leetPwd;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_login, null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).module(this).build().inject(this);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_login_title);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        leetAccount = findViewById(R.id.leet_account);
        leetPwd = findViewById(R.id.leet_pwd);
        // the last account that logged in or signed up
        if (PreferenceUtils.getInstance().contains("KEY_LOGIN_USER")) {
            leetAccount.setText(PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        }
        if (PreferenceUtils.getInstance().contains("KEY_LOGIN_PWD")) {
            leetPwd.setText(PreferenceUtils.getInstance().getString("KEY_LOGIN_PWD"));
        }
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.btn_register_account).setOnClickListener(v -> openWithAccount(SIGN_UP));
        findViewById(R.id.btn_reset_pwd).setOnClickListener(v -> openWithAccount(RESET_PWD));
        EventBus.getDefault().register(this);
    }

    private void login() {
        String account = leetAccount.getText();
        String pwd = leetPwd.getText();
        if (TextUtils.isEmpty(account)) {
            leetAccount.setError(getString(R.string.app_hint_input_phone_email));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            leetPwd.setError(getString(R.string.app_hint_input_pwd));
            return;
        }
        showLoading();
        mPresenter.postLoginEvent(account, pwd);
    }

    private void openWithAccount(String activity) {
        Intent intent = new Intent().setClassName(this, activity);
        intent.putExtra("account", leetAccount.getText());
        intent.putExtra("pwd", leetPwd.getText());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        dismissDialog();
        if (event.getWhat() == LoginEvent.LOGIN_SUCCESS) {
            ToastHelper.showToastResId(R.string.app_login_success);
            TipHelper.showMessageWithContext(this, "/app/MainActivity");
            finish();
        } else if (event.getWhat() == LoginEvent.LOGIN_FAILD) {
            ToastHelper.showToast(event.getErrorMsg());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
