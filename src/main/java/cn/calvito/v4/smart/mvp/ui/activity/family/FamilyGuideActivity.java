/*
 * Keeps the user on this screen by answering both the back key and the top-left button with a tip
 * dialog instead of closing. It offers three ways forward. The add button opens the add-family
 * page and closes this screen. Each resume offers the first pending family invitation, and
 * accepting it connects that family and closes the screen. The logout text clears saved login
 * keys, opens the login screen and posts a sign-out event. ButterKnife fills the two view fields
 * in onCreate, and initData wires the button listeners.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.event.SignOutEvent;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyGuideActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.btn_add_family)
    Button btnAddFamily;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_family_guide, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The top-left view only shows a tip dialog and never closes the screen. The dialog has
        // only a positive button, so dismissing it leaves the user here.
        findViewById(R.id.public_iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder bulider = new MaterialDialog.Builder(FamilyGuideActivity.this);
                // The dialog theme follows the FUN_DARK_THEME feature flag, dark when set and
                // light otherwise. Its background and button colours come from theme resources so
                // the dialog matches the page.
                bulider.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                bulider.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                bulider.title(R.string.app_tips);
                bulider.content(getString(R.string.app_hint_create_family_first));
                bulider.positiveText(R.string.app_dialog_ok);
                bulider.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                bulider.show();
            }
        });

        btnAddFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-family route, then finishes this activity so it is no longer on
                // the back stack when the add page closes.
                TipHelper.openPage(FamilyGuideActivity.this, "/app/AddFamilyActivity");
                FamilyGuideActivity.this.finish();
            }
        });
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds btnAddFamily, tvLoginOut and the logout click handler through the generated
        // FamilyGuideActivity_ViewBinding; these fields are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so this key never finishes the activity. The same
        // tip dialog as the top-left button is shown instead, and every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MaterialDialog.Builder bulider = new MaterialDialog.Builder(FamilyGuideActivity.this);
            bulider.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            bulider.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            bulider.title(R.string.app_tips);
            bulider.content(getString(R.string.app_hint_create_family_first));
            bulider.positiveText(R.string.app_dialog_ok);
            bulider.positiveColor(getResources().getColor(R.color.public_theme_select_text));
            bulider.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an invitation that appeared while another page was in front is
        // offered on return. Only the first pending family is offered, and with an empty list
        // nothing is shown.
        final List<LeFamily> families = FamilyManager2.getInstance().getPendingFamilies();
        if (families.size() > 0) {
            families.get(0).showInviteDilaog(FamilyGuideActivity.this, new FamilyInvite() {
                @Override
                public void onSuccess(boolean isSuccess) {
                    // A false result does nothing and leaves the user on this screen. A true
                    // result connects the same first family, tagging the call with this class
                    // name, then finishes.
                    if (isSuccess) {
                        FamilyManager2.getInstance().connectFamily(families.get(0), "FamilyGuideActivity");
                        finish();
                    }
                }

                @Override
                public void onError(String str) {
                    // Error text from the invitation is shown unchanged as a toast.
                    ToastHelper.showToast(str);
                }
            });
        }
    }

    @OnClick(R.id.tv_login_out)
    public void onViewClicked() {
        // Removes the stored login user and password keys before opening the login screen. It then
        // posts SignOutEvent(1) on the default EventBus for any subscribers and finishes this
        // screen.
        PreferenceUtils.getInstance().remove("KEY_LOGIN_USER");
        PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
        startActivity(new Intent(FamilyGuideActivity.this, LoginActivity.class));
        EventBus.getDefault().post(new SignOutEvent(1));
        FamilyGuideActivity.this.finish();
    }
}
