/*
 * Builds the settings screen, whose rows read and write app-wide preferences through
 * PreferenceUtils or open other screens. initData uses FeatureFlags and family data to decide
 * which rows are visible, fills in the command-interval label and attaches most listeners. The
 * about row and the sign-out text are wired instead through the @OnClick methods. The
 * "ControlTimeMs" preference is shared by the startup default, the label switch and the picker
 * dialog, so all three must use the same five millisecond values. initData reads the bound view
 * fields, so it depends on ButterKnife.bind having already run.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.event.SignOutEvent;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for app-level settings; the layout has no MVP presenter, and every change goes straight
 * to PreferenceUtils or to an EventBus post.
 */
public class SettingActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.tv_setting_sign_out)
    TextView tvSettingSignOut;
    @BindView(R.id.app_sb_voice)
    SwitchButton appSbVoice;
    @BindView(R.id.app_ll_about)
    LinearLayout appLlAbout;
    @BindView(R.id.app_ll_share)
    LinearLayout appLlShare;
    /**
     * Row that opens the interval picker; tv_control_desc below shows the current choice as
     * seconds text.
     */
    @BindView(R.id.app_ll_control_ms)
    LinearLayout app_ll_control_ms;
    @BindView(R.id.tv_control_desc)
    TextView tv_control_desc;
    @BindView(R.id.ll_setting_type_display2)
    LinearLayout llSettingTypeDisplay2;
    @BindView(R.id.ll_setting_sig)
    LinearLayout llSettingSig;
    @BindView(R.id.app_sb_sig)
    SwitchButton appSbSig;
    @BindView(R.id.app_ll_push_setting)
    LinearLayout appLlPushSetting;
    @BindView(R.id.app_ll_clear_cache)
    LinearLayout appLlClearCache;
    @BindView(R.id.app_sb_show_scene)
    SwitchButton appSbShowScene;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_setting, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_setting);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The sign-out text appears only when the "Account" feature flag is set; otherwise it is
        // removed from the layout with GONE.
        if (FeatureFlags.getInstance().isFlagSet("Account")) {
            tvSettingSignOut.setVisibility(View.VISIBLE);
        } else {
            tvSettingSignOut.setVisibility(View.GONE);
        }

        // A stored value of 0 is treated as unset and replaced by a default. The default is 500 ms
        // when the package name contains "bailiant" and 200 ms otherwise. The default is written
        // back, so later reads and other screens see a real value instead of 0.
        int controlTime = PreferenceUtils.getInstance().getInt("ControlTimeMs");
        if (controlTime == 0) {
            if (MyApplication.getInstance().getPackageName().contains("bailiant")) {
                PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                tv_control_desc.setText("0.5s");
            } else {
                PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                tv_control_desc.setText("0.2s");
            }
        } else {
            // Only the five values the picker can store have labels here; any other stored number
            // leaves tv_control_desc with whatever text the layout gave it.
            switch (controlTime) {
                case 200:
                    tv_control_desc.setText("0.2s");
                    break;
                case 300:
                    tv_control_desc.setText("0.3s");
                    break;
                case 500:
                    tv_control_desc.setText("0.5s");
                    break;
                case 700:
                    tv_control_desc.setText("0.7s");
                    break;
                case 1000:
                    tv_control_desc.setText("1s");
                    break;
            }
        }
        // The picker's item order must match the index switch: indices 0 to 4 store 200, 300, 500,
        // 700 and 1000 ms. For example, tapping the third item gives which == 2, which stores 500
        // and shows "0.5s". Adding an option means changing the items string, this switch and the
        // label switch above together.
        app_ll_control_ms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingActivity.this);
                // The dialog follows the app's dark-theme flag so it matches the rest of the UI;
                // the same styling is repeated for the restart notice further down.
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                builder.title("设备页单控间隔");
                builder.content("每个设备之间控制指令的时间间隔\n选择合适的间隔可降低总控丢包概率");
                builder.items("0.2s,0.3s,0.5s,0.7s,1s".split(","));
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                                tv_control_desc.setText("0.2s");
                                break;
                            case 1:
                                PreferenceUtils.getInstance().put("ControlTimeMs", 300);
                                tv_control_desc.setText("0.3s");
                                break;
                            case 2:
                                PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                                tv_control_desc.setText("0.5s");
                                break;
                            case 3:
                                PreferenceUtils.getInstance().put("ControlTimeMs", 700);
                                tv_control_desc.setText("0.7s");
                                break;
                            case 4:
                                PreferenceUtils.getInstance().put("ControlTimeMs", 1000);
                                tv_control_desc.setText("1s");
                                break;
                        }
                    }
                });
                builder.show();
            }
        });

        // The stored flag is the inverse of the switch state
        appSbVoice.setChecked(!PreferenceUtils.getInstance().getBoolean("IS_OPEN_BTN_VOICE"));
        // Each toggle writes the negated state, which keeps the inversion symmetric with the read
        // above: switching on stores false, switching off stores true.
        appSbVoice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PreferenceUtils.getInstance().put("IS_OPEN_BTN_VOICE", !isChecked);
            }
        });

        // With the push flag, tapping the row only calls TipHelper.showMessage with a route
        // string. Without the flag, both the row and its arrow icon are hidden. The icon is looked
        // up through mRootView because it has no bound field.
        if (FeatureFlags.getInstance().isFlagSet("FUN_PUSH")) {
            appLlPushSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipHelper.showMessage("/other/TuyaMessageSettingActivity");
                }
            });
        } else {
            appLlPushSetting.setVisibility(View.GONE);
            mRootView.findViewById(R.id.iv_push_dir).setVisibility(View.GONE);
        }

        appLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ShareAppActivity.class));
            }
        });

        // The device-type row is hidden when FamilyManager2 reports no device function types.
        // Otherwise it opens DeviceTypeSettingActivity.
        if (FamilyManager2.getInstance().getDeviceFunTypes().size() == 0) {
            llSettingTypeDisplay2.setVisibility(View.GONE);
        } else {
            llSettingTypeDisplay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingActivity.this, DeviceTypeSettingActivity.class));
                }
            });
        }
        // The signal-module switch appears only when its feature flag is set; otherwise the whole
        // row is hidden and the preference is neither read nor written here.
        if (FeatureFlags.getInstance().isFlagSet("FUN_HAS_SIG_MODEULE")) {
            llSettingSig.setVisibility(View.VISIBLE);
            appSbSig.setChecked(PreferenceUtils.getInstance().getBoolean("IS_USE_TUYA_SIG"));
            appSbSig.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The new state is saved immediately on every toggle, including turning it
                    // off. The notice that follows has a single acknowledge button and says a
                    // restart is needed before the change applies.
                    PreferenceUtils.getInstance().put("IS_USE_TUYA_SIG", isChecked);
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(SettingActivity.this);
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                    builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                    builder.title("提示");
                    builder.content("需要重启App才生效");
                    builder.positiveText("好的");
                    builder.show();

                }
            });
        } else {
            llSettingSig.setVisibility(View.GONE);
        }


        appLlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts code 11 with a null payload on the default EventBus; any clearing is done
                // by whichever subscriber handles that message. The success toast is shown
                // straight away, without waiting for any result.
                EventBus.getDefault().post(new LeAppNotifyMessage(11, null));
                ToastUtils.show(getString(R.string.app_clear_success));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the content view must already be attached by then.
        // The bound fields stay null until this line.
        ButterKnife.bind(this);
    }

    /**
     * Opens AboutActivity; the click reaches this method through the debouncing listener set up in
     * SettingActivity_ViewBinding.
     */
    @OnClick({R.id.app_ll_about})
    public void onViewClicked() {
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
    }

    /**
     * Removes the stored login user and password keys, opens LoginActivity, posts SignOutEvent(1)
     * so subscribers elsewhere can react, and then closes this screen.
     */
    @OnClick(R.id.tv_setting_sign_out)
    public void signOut() {
        PreferenceUtils.getInstance().remove("KEY_LOGIN_USER");
        PreferenceUtils.getInstance().remove("KEY_LOGIN_PWD");
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        EventBus.getDefault().post(new SignOutEvent(1));
        finish();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Left empty because this screen takes nothing from the dependency component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
