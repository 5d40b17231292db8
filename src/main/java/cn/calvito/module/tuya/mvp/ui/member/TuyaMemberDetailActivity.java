/*
 * Shows one family member's name, account and admin state and lets the user rename them, remove
 * them or change their admin flag through the Tuya member SDK. initData takes a LeUserInfo from
 * the intent, fills the views and wires three actions: a top-bar remove action, a tap on the name
 * that opens an input dialog leading to updateMemberWrapper, and the admin switch whose changes go
 * to updateAdminState. Both update paths write the accepted values back into memberInfo on
 * success, so memberInfo stays the local copy that later actions read. A Handler created in
 * initData has its pending messages cleared when the screen finishes.
 */
package cn.calvito.module.tuya.mvp.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.common.iot.data.bean.LeUserInfo;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaMemberDetailActivity extends TuyaNoMvpActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tuya_tv_member_name)
    TextView tuyaTvMemberName;
    @BindView(R.id.tuya_tv_member_account)
    TextView tuyaTvMemberAccount;
    @BindView(R.id.tuya_sbtn_is_admin)
    SwitchButton tuyaSbtnIsAdmin;
    /**
     * Set once in initData and then changed by the success callbacks; the rename path reads its
     * admin flag and role, so a successful switch change is carried into a later rename.
     */
    private LeUserInfo memberInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Handler handler;

    @Override
    public void finish() {
        super.finish();
        // The check covers finish being reached before initData has created the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_member_detail, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_member);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created before the early finish below, so finish always has a handler to clear once
        // initData has run.
        handler = new Handler();

        memberInfo = (LeUserInfo) getIntent().getSerializableExtra("memberBean");
        int currentRole = getIntent().getIntExtra("role", -1);
        // Without the member there is nothing to show or act on, so the screen closes and none of
        // the listeners below are set.
        if (memberInfo == null) {
            ToastHelper.showToast("leuserInfo error");
            finish();
            return;
        }
        String loginUser = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
        // The row is first shown only for role 2. If the member's account contains the stored
        // login user, it is hidden whatever the role and no remove action is added. The test is a
        // substring match, so a login user of "abc" also matches the account "abc@mail".
        findViewById(R.id.ll_member_admin).setVisibility(currentRole == 2 ? View.VISIBLE : View.GONE);
        if (memberInfo.getLinkAccout().contains(loginUser)) {
            findViewById(R.id.ll_member_admin).setVisibility(View.GONE);
        } else {
            setRightTextViewText(getString(R.string.tuya_remove_2), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal is keyed by the member id alone; on success the screen closes, and
                    // on error it stays open with the SDK message shown.
                    TuyaHomeSdk.getMemberInstance().removeMember(memberInfo.getId(), new IResultCallback() {
                        @Override
                        public void onError(String s, String s1) {
                            ToastHelper.showToast(s1);
                        }

                        @Override
                        public void onSuccess() {
                            ToastHelper.showToastResId(R.string.tuya_remove2_success);
                            finish();
                        }
                    });
                }
            });
        }
        tuyaTvMemberName.setText(memberInfo.getName());
        tuyaTvMemberAccount.setText(memberInfo.getLinkAccout());
        // The initial state is set before the change listener is attached at the end of initData,
        // so filling the switch here sends no update request.
        tuyaSbtnIsAdmin.setChecked(memberInfo.isAdmin());
        tuyaTvMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaMemberDetailActivity.this);
                // The dialog theme follows the dark-theme feature flag, and the input is prefilled
                // with the current nickname.
                dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(R.string.tuya_input_name);
                dialogBuilder.input(getString(R.string.tuya_input_name), memberInfo.getNikeName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The stored JSON is rebuilt with the nickname changed and the admin state
                        // as last saved, so that every other member field is sent back unchanged.
                        String info = memberInfo.getObject();
                        try {
                            // A null or empty stored string makes fromJson return null, so the
                            // getter calls throw and the catch below skips the update, printing
                            // only a stack trace.
                            MemberWrapperBean memberWrapperBean = new Gson().fromJson(info, MemberWrapperBean.class);
                            MemberWrapperBean wrapper = new MemberWrapperBean.Builder()
                                    .setHomeId(memberWrapperBean.getHomeId())
                                    .setAccount(memberWrapperBean.getAccount())
                                    .setNickName(input.toString())
                                    .setAdmin(memberInfo.isAdmin())
                                    .setMemberId(memberWrapperBean.getMemberId())
                                    .setHeadPic(memberWrapperBean.getHeadPic())
                                    .setUid(memberWrapperBean.getUid())
                                    .setCountryCode(memberWrapperBean.getCountryCode())
                                    .setRole(memberInfo.getRole())
                                    .build();
                            updateMemberWrapper(wrapper);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                // MaterialDialogs keeps the positive button disabled unless the entry is 1 to 15
                // characters long, so an empty or 16-character name cannot be submitted.
                dialogBuilder.inputRange(1, 15);
                dialogBuilder.show();
            }


        });
        tuyaSbtnIsAdmin.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Both branches send the name currently on screen, which reflects any earlier successful
        // rename, together with the new flag.
        if (isChecked) {
            updateAdminState(tuyaTvMemberName.getText().toString(), true);
        } else {
            updateAdminState(tuyaTvMemberName.getText().toString(), false);
        }
    }

    /**
     * Sends the complete wrapper. On success it copies the new nickname into both the nickname and
     * the name of memberInfo and refreshes the label; on error memberInfo and the label keep their
     * old values.
     */
    private void updateMemberWrapper(@NonNull final MemberWrapperBean wrapper) {
        TuyaHomeSdk.getMemberInstance().updateMember(wrapper, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastHelper.showToast(s1);
            }

            @Override
            public void onSuccess() {
                // The callback can arrive after the screen has closed; in that case there is no
                // toast and no view or state update.
                if (isFinishing()) return;
                ToastHelper.showToastResId(R.string.tuya_setting_success);
                memberInfo.setNikeName(wrapper.getNickName());
                memberInfo.setName(wrapper.getNickName());
                tuyaTvMemberName.setText(memberInfo.getName());
            }

        });
    }

    @Deprecated
    private void updateAdminState(final String name, final boolean isAdmin) {
        TuyaHomeSdk.getMemberInstance().updateMember(memberInfo.getId(), name, isAdmin, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastHelper.showToast(s1);
            }

            @Override
            public void onSuccess() {
                memberInfo.setAdmin(isAdmin);
                memberInfo.setRole(isAdmin ? 1 : 0);
                ToastHelper.showToastResId(R.string.tuya_setting_success);
            }
        });
    }
}
