/*
 * Shows the account-safety screen by giving the base activity its layout, title and status-bar
 * colour, binding two views, and filling the name view with the stored login user string.
 * setupActivityComponent is empty, so nothing is injected.
 */
package cn.calvito.v4.smart.mvp.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

public class AccountActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.ll_account_reset_pwd)
    LinearLayout llAccountResetPwd;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_account_safe, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_account_safe);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the string saved under KEY_LOGIN_USER through the preferences helper and shows it
        // as the account name.
        String account = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
        tvAccountName.setText(account);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }
}
