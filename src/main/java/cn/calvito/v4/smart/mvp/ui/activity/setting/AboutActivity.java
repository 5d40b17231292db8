/*
 * Shows the app name, version and a build label, offers an update-check button, and keeps a panel
 * of debug switches hidden until the icon has been tapped enough times. initData fills the labels
 * and wires the tap counter. It then loads each switch's checked state from PreferenceUtils and
 * attaches the switch listeners only after that. Most listeners write the same key both to
 * FeatureFlags, for the running process, and to PreferenceUtils, so the choice survives a restart.
 * The view fields are filled by ButterKnife.bind in onCreate.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.utils.dialog.DialogUtils2;

import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;

public class AboutActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.app_iv_about_icon)
    ImageView appIvAboutIcon;
    @BindView(R.id.app_tv_about_ver)
    TextView appTvAboutVer;
    @BindView(R.id.app_tv_about_build)
    TextView appTvAboutBuild;
    @BindView(R.id.btn_check_update)
    Button btnCheckUpdate;
    @BindView(R.id.sbtn_debug_pair_fun)
    SwitchButton sbtnDebugPairFun;
    @BindView(R.id.sbtn_debug_gw_test)
    SwitchButton sbtnDebugGwTest;
    @BindView(R.id.ll_about_debug)
    LinearLayout llAboutDebug;
    @BindView(R.id.sbtn_debug_use_h5)
    SwitchButton sbtnDebugUseH5;
    @BindView(R.id.sbtn_debug_scene_use_h5)
    SwitchButton sbtnDebugSceneUseH5;
    @BindView(R.id.sbtn_debug_business)
    SwitchButton sbtnDebugBusiness;
    @BindView(R.id.sbtn_debug_more_fun)
    SwitchButton sbtnDebugMoreFun;
    @BindView(R.id.ll_debug_business)
    LinearLayout llDebugBusiness;

    /**
     * Looks up this package's own versionName; if the package manager reports the name as not
     * found, an empty string comes back, so the version label still shows the app name.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            return packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Taps on the about icon since this activity instance was created; it is never reset, so once
     * it reaches 12 every later tap leaves the debug panel visible.
     */
    private int clickCount;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        appTvAboutVer.setText(getString(R.string.public_app_name) + " " + getVersionName());
        appTvAboutBuild.setText("[Build] 20220630#1947");
        // Each tap raises clickCount and rechecks the threshold; for example, taps 1 to 11 change
        // nothing and tap 12 shows the debug panel.
        appIvAboutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                updateDebugVisibility();
            }
        });

        // The business sub-panel starts hidden, and nothing in this class makes it visible.
        llDebugBusiness.setVisibility(View.GONE);
        // States are restored before any listener is attached, so these setChecked calls do not
        // write the values back to FeatureFlags or preferences.
        sbtnDebugPairFun.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_PAIR"));
        sbtnDebugMoreFun.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_OTHER_SETTING"));
        sbtnDebugGwTest.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_GW"));
        sbtnDebugBusiness.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_BUSINESS"));
        sbtnDebugUseH5.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_BUSINESS"));

        // Toggling writes FUN_DEBUG_BUSINESS to FeatureFlags for the current process and to
        // preferences for later launches; this is the same key this switch's state was loaded
        // from.
        sbtnDebugUseH5.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                FeatureFlags.getInstance().setFlag("FUN_DEBUG_BUSINESS", isChecked);

                PreferenceUtils.getInstance().put("FUN_DEBUG_BUSINESS", isChecked);
            }
        });
        sbtnDebugGwTest.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                FeatureFlags.getInstance().setFlag("FUN_DEBUG_GW", isChecked);

                PreferenceUtils.getInstance().put("FUN_DEBUG_GW", isChecked);
            }
        });
        sbtnDebugPairFun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                FeatureFlags.getInstance().setFlag("FUN_DEBUG_PAIR", isChecked);
                PreferenceUtils.getInstance().put("FUN_DEBUG_PAIR", isChecked);
            }
        });
        sbtnDebugMoreFun.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                FeatureFlags.getInstance().setFlag("FUN_DEBUG_OTHER_SETTING", isChecked);
                PreferenceUtils.getInstance().put("FUN_DEBUG_OTHER_SETTING", isChecked);
            }
        });

        // This switch stores FUN_DEBUG_BUSINESS only in preferences and leaves FeatureFlags
        // unchanged; it then shows a toast.
        sbtnDebugBusiness.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PreferenceUtils.getInstance().put("FUN_DEBUG_BUSINESS", isChecked);
                ToastUtils.show("");
            }
        });
    }

    // The debug panel appears once the icon has been tapped 12 times.
    private void updateDebugVisibility() {
        // Below the threshold nothing happens, and the panel is only ever shown here, never hidden
        // again.
        if (clickCount < 12) return;
        llAboutDebug.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        // Inflates activity_about with no parent view; the @BindView ids must exist in this
        // layout, or binding fails.
        return View.inflate(this, R.layout.activity_about, null);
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
    public String getTopBarTitle() {
        return getString(R.string.app_about);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the update button's click handler to the inflated
        // views; none of those fields may be used before this runs.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_check_update)
    public void onViewClicked() {
        // Opens a dialog through DialogUtils2; the click reaches here through the debounced
        // listener attached by AboutActivity_ViewBinding.
        DialogUtils2.show(this, "", true);
    }
}
