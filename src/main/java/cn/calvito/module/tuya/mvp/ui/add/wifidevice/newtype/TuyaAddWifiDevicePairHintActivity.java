/*
 * Shows pairing instructions with a two-option radio group that swaps between a smart-link card
 * and an AP card, each with its own confirm button. ok1 leads to SyteNoLinkActivity and ok2 to
 * TuyaApModeActivity. Both buttons first make sure fine location permission is held, then go
 * through openWithLocationCheck, which starts the target and finishes this screen or asks the user
 * to switch location on. pendingJump and pendingTarget carry that request across the visit to
 * system settings so onResume can complete it.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice.newtype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.mvp.ui.add.TuyaApModeActivity;
import cn.calvito.module.tuya.mvp.ui.add.SyteNoLinkActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.LocationUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import logging.core.Logger2;

/**
 * This screen reads no extras, so the DEVICE_TYPE that TuyaAddTyStateSureActivity puts on the
 * intent is not used here.
 */
public class TuyaAddWifiDevicePairHintActivity extends TuyaNoMvpActivity {

    @BindView(R.id.rbtn_left)
    RadioButton rbtnLeft;
    @BindView(R.id.rbtn_right)
    RadioButton rbtnRight;
    @BindView(R.id.rg_feekback_type)
    RadioGroup rgFeekbackType;
    @BindView(R.id.ok1)
    Button ok1;
    @BindView(R.id.cv_type_smart)
    CardView cvTypeSmart;
    @BindView(R.id.ok2)
    Button ok2;
    @BindView(R.id.cv_type_ap)
    CardView cvTypeAp;
    @BindView(R.id.tv_smart_hint_1)
    TextView tvSmartHint1;
    @BindView(R.id.tv_smart_hint_2)
    TextView tvSmartHint2;
    @BindView(R.id.tv_ap_hint_1)
    TextView tvApHint1;
    @BindView(R.id.tv_ap_hint_2)
    TextView tvApHint2;
    // Set when the user was sent to the location settings; the jump is retried on resume.
    private boolean pendingJump;
    /**
     * Destination replayed on resume; it is set only together with pendingJump.
     */
    private Class pendingTarget;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_into_pair_ty_state, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The checked id decides which card is visible, and this listener never shows both cards
        // at once. Ids other than the two buttons, such as -1 when the check is cleared, leave
        // visibility unchanged.
        rgFeekbackType.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        if (i == R.id.rbtn_left) {
                            cvTypeAp.setVisibility(View.GONE);
                            cvTypeSmart.setVisibility(View.VISIBLE);
                        } else if (i == R.id.rbtn_right) {
                            cvTypeAp.setVisibility(View.VISIBLE);
                            cvTypeSmart.setVisibility(View.GONE);
                        }
                    }
                });
        // Smart-link confirm: go on if fine location is granted; otherwise request the location
        // group and go on from either callback.
        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndPermission.hasPermissions(
                        TuyaAddWifiDevicePairHintActivity.this, new String[]{Permission.ACCESS_FINE_LOCATION})) {
                    openWithLocationCheck(TuyaAddWifiDevicePairHintActivity.this, SyteNoLinkActivity.class);
                } else {
                    AndPermission.with(TuyaAddWifiDevicePairHintActivity.this)
                            .runtime()
                            .permission(Permission.Group.LOCATION)
                            .onGranted(
                                    new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            openWithLocationCheck(
                                                    TuyaAddWifiDevicePairHintActivity.this, SyteNoLinkActivity.class);
                                        }
                                    })
                            .onDenied(
                                    new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // The denied callback can fire while fine location is
                                            // actually held, so the toast shows only when it is
                                            // really missing; navigation happens either way.
                                            if (!AndPermission.hasPermissions(
                                                    TuyaAddWifiDevicePairHintActivity.this,
                                                    new String[]{Permission.ACCESS_FINE_LOCATION})) {
                                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                            }
                                            openWithLocationCheck(
                                                    TuyaAddWifiDevicePairHintActivity.this, SyteNoLinkActivity.class);
                                        }
                                    })
                            .start();
                }
            }
        });
        // AP confirm: the same flow, with TuyaApModeActivity as the target.
        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndPermission.hasPermissions(
                        TuyaAddWifiDevicePairHintActivity.this, new String[]{Permission.ACCESS_FINE_LOCATION})) {
                    openWithLocationCheck(TuyaAddWifiDevicePairHintActivity.this, TuyaApModeActivity.class);
                } else {
                    AndPermission.with(TuyaAddWifiDevicePairHintActivity.this)
                            .runtime()
                            .permission(Permission.Group.LOCATION)
                            .onGranted(
                                    new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            openWithLocationCheck(
                                                    TuyaAddWifiDevicePairHintActivity.this, TuyaApModeActivity.class);
                                        }
                                    })
                            .onDenied(
                                    new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            if (!AndPermission.hasPermissions(
                                                    TuyaAddWifiDevicePairHintActivity.this,
                                                    new String[]{Permission.ACCESS_FINE_LOCATION})) {
                                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                            }
                                            openWithLocationCheck(
                                                    TuyaAddWifiDevicePairHintActivity.this, TuyaApModeActivity.class);
                                        }
                                    })
                            .start();
                }
            }
        });
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag before the retry means each request is replayed at most once; if
        // location is still off, the retry shows the dialog again.
        if (pendingJump) {
            pendingJump = false;
            openWithLocationCheck(this, pendingTarget);
        }
    }

    /**
     * Goes to target and finishes when location services are on; otherwise it shows a dialog and
     * returns, leaving navigation to the dialog buttons. Each call is logged first.
     */
    private void openWithLocationCheck(final Context context, final Class target) {
        Logger2.log("checkLocationStateAndGoTo");
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            // The theme is chosen by the FUN_DARK_THEME feature flag.
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(R.string.tuya_need_open_gps);
            builder.content(R.string.tuya_app_get_wifi_name);
            builder.positiveText(R.string.tuya_open_location);
            builder.negativeText(R.string.tuya_input_action);
            builder.positiveColor(
                    getResources().getColor(R.color.public_theme_select_text));
            builder.onPositive(
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog,
                                            @NonNull DialogAction dialogAction) {
                            // Stored before opening settings so onResume can carry out the jump
                            // after the user returns.
                            pendingJump = true;
                            pendingTarget = target;
                            LocationUtils.openLocationSettings();
                        }
                    });
            builder.onNegative(
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog,
                                            @NonNull DialogAction dialogAction) {
                            // Declining still opens the target while location is off.
                            startActivity(new Intent(context, target));
                            finish();
                        }
                    });
            builder.show();
            // Closing the dialog without pressing a button leaves the user here with no pending
            // jump.
            return;
        }
        startActivity(new Intent(context, target));
        finish();
    }
    @Override
    public String getTopBarTitle() {
        // A fixed title string shown in the base activity's top bar, written inline rather than
        // taken from resources.
        return "进入配网状态";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
