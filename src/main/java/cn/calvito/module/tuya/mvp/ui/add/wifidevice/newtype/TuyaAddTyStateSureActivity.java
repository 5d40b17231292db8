/*
 * Presents a screen where the user confirms which state the device's indicator is in and picks a
 * pairing route. The smart-link card leads to SyteNoLinkActivity, the AP card to
 * TuyaApModeActivity, and the help card to TuyaAddWifiDevicePairHintActivity with the device type
 * passed along. Both pairing routes first make sure fine location permission is held through
 * AndPermission, then go through openWithLocationCheck, which either starts the target and
 * finishes this screen or asks the user to turn location on. The pendingJump and pendingTarget
 * fields carry that request across the trip to system settings, and onResume replays it when the
 * user returns.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice.newtype;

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

/**
 * Fills in the base activity's hooks for layout, setup, title and component;
 * setupActivityComponent is empty, so nothing is injected here.
 */
public class TuyaAddTyStateSureActivity extends TuyaNoMvpActivity {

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
     * Read from the DEVICE_TYPE extra, and -1 when the launching intent has none; it is only
     * forwarded to the help screen.
     */
    private int deviceType;
    // Set when the user was sent to the location settings; the jump is retried on resume.
    private boolean pendingJump;
    /**
     * Destination to reopen on resume; it only means something while pendingJump is true, and both
     * are set together in the dialog's positive callback.
     */
    private Class pendingTarget;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_sure_ty_state, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        deviceType = getIntent().getIntExtra("DEVICE_TYPE",-1);
        // Smart-link route: if fine location is already granted, go straight on; otherwise request
        // the whole location group and continue from whichever callback fires.
        cvSmartLink.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AndPermission.hasPermissions(
                                TuyaAddTyStateSureActivity.this, new String[]{Permission.ACCESS_FINE_LOCATION})) {
                            openWithLocationCheck(
                                    TuyaAddTyStateSureActivity.this, SyteNoLinkActivity.class);
                        } else {
                            AndPermission.with(TuyaAddTyStateSureActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.LOCATION)
                                    .onGranted(
                                            new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    openWithLocationCheck(
                                                            TuyaAddTyStateSureActivity.this, SyteNoLinkActivity.class);
                                                }
                                            })
                                    .onDenied(
                                            new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    // The denied callback can fire while fine location
                                                    // is in fact held, so the toast appears only when it
                                                    // is really missing; navigation runs in either case.
                                                    if (!AndPermission.hasPermissions(
                                                            TuyaAddTyStateSureActivity.this,
                                                            new String[]{Permission.ACCESS_FINE_LOCATION})) {
                                                        ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                                    }
                                                    openWithLocationCheck(
                                                            TuyaAddTyStateSureActivity.this, SyteNoLinkActivity.class);
                                                }
                                            })
                                    .start();
                        }
                    }
                });
        // AP route: the same permission flow as the smart-link card, with TuyaApModeActivity as
        // the destination.
        cvApLink.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AndPermission.hasPermissions(
                                TuyaAddTyStateSureActivity.this, new String[]{Permission.ACCESS_FINE_LOCATION})) {
                            openWithLocationCheck(TuyaAddTyStateSureActivity.this, TuyaApModeActivity.class);
                        } else {
                            AndPermission.with(TuyaAddTyStateSureActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.LOCATION)
                                    .onGranted(
                                            new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    openWithLocationCheck(
                                                            TuyaAddTyStateSureActivity.this, TuyaApModeActivity.class);
                                                }
                                            })
                                    .onDenied(
                                            new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    if (!AndPermission.hasPermissions(
                                                            TuyaAddTyStateSureActivity.this,
                                                            new String[]{Permission.ACCESS_FINE_LOCATION})) {
                                                        ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                                    }
                                                    openWithLocationCheck(
                                                            TuyaAddTyStateSureActivity.this, TuyaApModeActivity.class);
                                                }
                                            })
                                    .start();
                        }
                    }
                });
        // The help route skips both the permission check and the location check.
        cvGoToHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TuyaAddTyStateSureActivity.this, TuyaAddWifiDevicePairHintActivity.class);
                // Forwards the value exactly as received, including -1 when the extra was absent.
                intent.putExtra("DEVICE_TYPE", deviceType);
                startActivity(intent);
                // Finishing means pressing back on the help screen does not return here.
                finish();
            }
        });
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Populates the @BindView fields, which are null before this call, so any code touching
        // the views must run after it.
        ButterKnife.bind(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the retry so a later resume does not replay the jump; the
        // retry re-checks location, so if it is still off the dialog shows again and may set the
        // flag anew.
        if (pendingJump) {
            pendingJump = false;
            openWithLocationCheck(this, pendingTarget);
        }

        // The smart-link LED gets 500 and the AP LED 1000, so the smart indicator is given half
        // the AP flash time.
        gledSmart.setLedFlashTime(new long[]{500});
        gledAp.setLedFlashTime(new long[]{1000});
        // Flashing is started on every resume, not only the first.
        gledSmart.startFlashing();
        gledAp.startFlashing();
    }

    /**
     * Starts target and finishes this activity when location services are on; otherwise it shows a
     * dialog and returns without navigating. context is used only to build the intent, and target
     * is the activity class to open.
     */
    private void openWithLocationCheck(final Context context, final Class target) {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            // The dialog theme follows the FUN_DARK_THEME feature flag.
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
                            // Remembers the request before leaving for settings; onResume performs
                            // it once the user comes back.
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
                            // The negative choice continues to the target even though location
                            // stays off.
                            startActivity(new Intent(context, target));
                            finish();
                        }
                    });
            builder.show();
            // From here, navigation depends on the dialog buttons; dismissing the dialog any other
            // way leaves the user on this screen with nothing pending.
            return;
        }
        startActivity(new Intent(context, target));
        finish();
    }

    @Override
    public String getTopBarTitle() {
        // An empty title is handed to the base activity's top bar.
        return "";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
