/*
 * Lets the user choose how a gateway will pair: the smart-link card leads to SyteNoLinkActivity,
 * the AP card leads to TuyaApModeActivity, and the help card leads to
 * TuyaAddGwIntoPairHintActivity with DEVICE_TYPE passed along. Both pairing cards first make sure
 * ACCESS_FINE_LOCATION is held, showing a hint dialog and then a runtime request. They then pass
 * through openActivityWithLocationCheck, which checks that location services are on before
 * leaving. If the user goes to location settings, pendingReturn and pendingTargetClass carry the
 * chosen screen until onResume retries the check. onResume also restarts both LED animations.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.newtype;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import cn.calvito.v4.commonres.view.GatewayLEDView;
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

public class TuyaAddGwStateSureActivity extends TuyaNoMvpActivity {
    /**
     * These view fields are filled by the binding class when ButterKnife.bind runs in onCreate, so
     * they are null before that call.
     */
    @BindView(R.id.cv_smart_link)
    CardView cvSmartLink;

    @BindView(R.id.cv_ap_link)
    CardView cvApLink;

    @BindView(R.id.cv_go_to_help)
    CardView cvGoToHelp;

    @BindView(R.id.gled_smart)
    GatewayLEDView gledSmart;

    @BindView(R.id.gled_ap)
    GatewayLEDView gledAp;

    /**
     * Holds -1 when the launching intent has no DEVICE_TYPE extra; it is only forwarded to the
     * help screen, never to the pairing screens.
     */
    private int deviceType;
    /**
     * Set only when the user leaves for location settings, and cleared by onResume, which then
     * retries the location check once for pendingTargetClass.
     */
    private boolean pendingReturn;
    private Class pendingTargetClass;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_sure_gw_state, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read here rather than in a click handler, so the help card forwards the value the screen
        // was started with.
        deviceType = getIntent().getIntExtra("DEVICE_TYPE", -1);

        cvSmartLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If fine location is already held, the hint dialog and the request are skipped.
                if (AndPermission.hasPermissions(TuyaAddGwStateSureActivity.this, new String[]{ACCESS_FINE_LOCATION})) {
                    openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, SyteNoLinkActivity.class);
                } else {
                    //未获得权限 ，主要是定位权限
                    showHintDialog(getString(R.string.tuya_config_require_gps), getString(R.string.tuya_config_require_gps_hint), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Runs from the hint dialog's button; both grant and denial go on to
                            // the location check, so denying the request does not block the
                            // pairing screen.
                            AndPermission.with(TuyaAddGwStateSureActivity.this).runtime()
                                    .permission(Permission.Group.LOCATION)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, SyteNoLinkActivity.class);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // The toast appears only if fine location is still
                                            // missing after the request, since the request covers
                                            // the whole location group.
                                            if (!AndPermission.hasPermissions(TuyaAddGwStateSureActivity.this, new String[]{ACCESS_FINE_LOCATION})) {
                                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                            }
                                            openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, SyteNoLinkActivity.class);
                                        }
                                    }).start();
                        }
                    });
                }
            }
        });
        cvApLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndPermission.hasPermissions(TuyaAddGwStateSureActivity.this, new String[]{ACCESS_FINE_LOCATION})) {
                    openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, TuyaApModeActivity.class);
                } else {
                    //未获得权限 ，主要是定位权限
                    showHintDialog(getString(R.string.tuya_config_require_gps), getString(R.string.tuya_config_require_gps_hint), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Unlike the smart-link path, this re-checks the permission in the
                            // dialog callback and skips the request if it was granted in the
                            // meantime.
                            if (AndPermission.hasPermissions(TuyaAddGwStateSureActivity.this, new String[]{ACCESS_FINE_LOCATION})) {
                                openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, TuyaApModeActivity.class);
                            } else {
                                AndPermission.with(TuyaAddGwStateSureActivity.this).runtime()
                                        .permission(Permission.Group.LOCATION)
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, TuyaApModeActivity.class);
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                if (!AndPermission.hasPermissions(TuyaAddGwStateSureActivity.this, new String[]{ACCESS_FINE_LOCATION})) {
                                                    ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                                }
                                                openActivityWithLocationCheck(TuyaAddGwStateSureActivity.this, TuyaApModeActivity.class);
                                            }
                                        }).start();
                            }

                        }
                    });
                }
            }
        });

        cvGoToHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help path skips both the permission check and the location check.
                Intent addSubIntent = new Intent(TuyaAddGwStateSureActivity.this,
                        TuyaAddGwIntoPairHintActivity.class);
                addSubIntent.putExtra("DEVICE_TYPE",
                        deviceType);
                startActivity(addSubIntent);
                // Finishing here removes this screen from the back stack, so Back from the next
                // screen skips it; both location-check exits do the same.
                finish();
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public String getTopBarTitle() {
        // Empty title string for the top bar.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before the check, so a stale flag cannot fire on every later resume;
        // if location is still off, the dialog shows again and a new trip to settings sets it
        // anew.
        if (pendingReturn) {
            pendingReturn = false;
            openActivityWithLocationCheck(this, pendingTargetClass);
        }
        // The smart LED uses a single 100 ms interval, and the AP LED uses the pattern 100, 100,
        // 500 ms, so the two cards flash differently.
        gledSmart.setLedFlashTime(new long[]{100L});
        gledAp.setLedFlashTime(new long[]{100L, 100L, 500L});
        // Started in onResume, so flashing restarts each time the screen comes back to the
        // foreground.
        gledSmart.startFlashing();
        gledAp.startFlashing();
    }

    //需定位权限 GPS开启判断
    private void openActivityWithLocationCheck(final Context context, final Class targetClass) {
        // Opens targetClass at once if location services are on; otherwise it asks the user either
        // to open settings, which resumes through onResume, or to continue without location.
        boolean isLocationEnable = LocationUtils.isLocationEnabled();
        if (isLocationEnable) {
            //已经开启gps，直接添加设备
            startActivity(new Intent(context, targetClass));
            finish();
        } else {
            //没有开启gps，请求开启设备
            MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaAddGwStateSureActivity.this);
            // The dialog theme follows the FUN_DARK_THEME feature flag, which gives dark when set
            // and light otherwise.
            Theme theme = FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT;
            builder.theme(theme)
                    .backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg))
                    .title(R.string.tuya_need_open_gps)
                    .content(R.string.tuya_app_get_wifi_name)
                    .positiveText(R.string.tuya_open_location)
                    .negativeText(R.string.tuya_input_action)
                    .negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The target must be stored before leaving, because onResume only has
                            // these fields to know which screen to open on return.
                            pendingReturn = true;
                            pendingTargetClass = targetClass;
                            LocationUtils.openLocationSettings();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Continuing without location opens the same screen directly, with no
                            // further checks.
                            startActivity(new Intent(context, targetClass));
                            finish();
                        }
                    });
            builder.show();
        }
    }
}
