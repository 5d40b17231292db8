/*
 * Collects a new member's name and account and asks the Tuya home SDK to add that member to a
 * family. initData reads the family id and the caller's role from the intent and shows the admin
 * switch row only when the role equals 2. It looks up the family once and installs a top-bar add
 * action, which validates the form, reads the admin switch and calls addMember with the country
 * code held by TuyaHomeManager. Success shows a toast and closes the screen; failure shows the
 * SDK's message and keeps the form open.
 */
package cn.calvito.module.tuya.mvp.ui.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.city.AccountUtils;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;

public class TuyaAddMemberActivity extends TuyaNoMvpActivity {


    @BindView(R.id.tuya_let_member_name)
    LeAutoEditText tuyaLetMemberName;
    @BindView(R.id.tuya_let_member_account)
    LeAutoEditText tuyaLetMemberAccount;
    @BindView(R.id.tuya_sbtn_is_admin)
    SwitchButton tuyaSbtnIsAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three annotated fields from the inflated content view; the add action reads
        // them, so they must be bound before it is clicked.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_member, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_member);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both extras fall back to -1 when the caller does not supply them.
        long homeId = getIntent().getLongExtra("familyId", -1);
        int currentRole = getIntent().getIntExtra("role", -1);
        // With the default role -1 the row stays hidden, but the add action still reads the
        // switch's checked state.
        findViewById(R.id.ll_member_admin).setVisibility(currentRole == 2 ? View.VISIBLE : View.GONE);
        // The family is resolved once here and captured by the click handler; its own id, not
        // homeId, is what is sent to the SDK.
        LeFamily family = FamilyManager2.getInstance().getFamilyData().get(homeId);
        setRightTextViewText(getString(R.string.tuya_add), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tuyaLetMemberName.getText();
                String account = tuyaLetMemberAccount.getText();
                // Checks run in this order and stop at the first failure: empty name, empty
                // account, invalid account format, then name length. The first three mark the
                // offending field with an error, while the length check only shows a toast.
                if (TextUtils.isEmpty(name)) {
                    tuyaLetMemberName.setError(getString(R.string.tuya_input_name));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    tuyaLetMemberAccount.setError(getString(R.string.tuya_input_other_account));
                    return;
                }
                if (!AccountUtils.isValidAccount(account)) {
                    tuyaLetMemberAccount.setError(getString(R.string.tuya_error_account));
                    return;
                }
                boolean isAdmin = tuyaSbtnIsAdmin.isChecked();
                // A name of 15 characters passes and one of 16 is rejected, the same limit the
                // rename dialog in the detail screen enforces.
                if (name.length() > 15) {
                    ToastHelper.showToastResId(R.string.tuya_to_long_name);
                    return;
                }
                // The request is asynchronous and the country code is read from the shared field
                // at click time; on error the second callback string becomes the toast text.
                TuyaHomeSdk.getMemberInstance().addMember(family.getFamilyId(), TuyaHomeManager.countryCode, account, name, isAdmin, new ITuyaMemberResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                        ToastHelper.showToast(s1);
                    }

                    @Override
                    public void onSuccess(MemberBean memberBean) {
                        ToastHelper.showToastResId(R.string.tuya_add_success);
                        // The screen closes only after the SDK confirms the new member.
                        finish();
                    }
                });
            }
        });
    }
}
