/*
 * Shows reset instructions for putting a gateway into pairing state, lets the user switch between
 * two instruction cards with a radio group, and then moves on to the next pairing screen.
 * deviceType, read from the launching intent, chooses between blue-light and green-light wording.
 * Both confirm buttons first check for fine location permission, or ask for it after a hint
 * dialog. They then call navigateWhenGpsReady, which either starts the target at once or offers to
 * open the location settings. When settings are opened, pendingStart and pendingTarget hold the
 * chosen target until onResume retries the navigation.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.newtype;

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

public class TuyaAddGwIntoPairHintActivity
        extends TuyaNoMvpActivity
{
    /**
     * Comes from the DEVICE_TYPE extra and defaults to -1 when the extra is absent. Only the exact
     * value 1 selects the blue-indicator texts.
     */
    private int deviceType;
    @BindView(12353)
    RadioButton rbtnLeft;
    @BindView(12354)
    RadioButton rbtnRight;
    /**
     * The checked child of this group decides which of the two instruction cards, cvTypeAp or
     * cvTypeSmart, is visible.
     */
    @BindView(12426)
    RadioGroup rgFeekbackType;
    @BindView(10500)
    CardView cvTypeAp;
    @BindView(10501)
    CardView cvTypeSmart;
    /**
     * ok1 leads to SyteNoLinkActivity and ok2 leads to TuyaApModeActivity. Both go through the
     * same permission and location checks.
     */
    @BindView(12131)
    Button ok1;
    @BindView(12132)
    Button ok2;
    @BindView(14434)
    TextView tvSmartHint1;
    @BindView(14435)
    TextView tvSmartHint2;
    @BindView(13830)
    TextView tvApHint1;
    @BindView(13831)
    TextView tvApHint2;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_into_pair_state, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        deviceType = getIntent().getIntExtra("DEVICE_TYPE", -1);
        // For example, deviceType 0, 2 or the default -1 all take the else branch and get
        // green-light wording.
        if (deviceType == 1) {
            tvSmartHint1.setText("操作步骤：\n1.长按设备复位键 \n2.蓝色指示灯快闪后松手");
            tvSmartHint2.setText("观察蓝色指示灯是否在快闪");
            tvApHint1.setText("操作步骤：\n1.长按设备复位键 \n2.蓝色指示灯快闪后松手 \n3.长按设备复位键 \n4.蓝色指示灯快灭后松手");
            tvApHint2.setText("请观察蓝色指示灯是否快闪2下后，慢闪1下\n如果不是，请按上述方式再试一次");
        } else {
            tvSmartHint1.setText("操作步骤：\n1.长按设备复位键 \n2.绿色指示灯快闪后松手");
            tvSmartHint2.setText("观察绿色指示灯是否在快闪");
            tvApHint1.setText("操作步骤：\n1.长按设备复位键 \n2.绿色指示灯快闪后松手 \n3.长按设备复位键 \n4.绿色指示灯快灭后松手");
            tvApHint2.setText("请观察绿色指示灯是否快闪2下后，慢闪1下\n如果不是，请按上述方式再试一次");
        }
        // Until the user checks a button, the cards keep the visibility the layout gives them.
        // Checking rbtn_left shows only the smart card, checking rbtn_right shows only the AP
        // card, and any other id changes nothing.
        rgFeekbackType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_left) {
                    cvTypeAp.setVisibility(View.GONE);
                    cvTypeSmart.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rbtn_right) {
                    cvTypeAp.setVisibility(View.VISIBLE);
                    cvTypeSmart.setVisibility(View.GONE);
                }
            }
        });

        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If fine location is already granted, the hint dialog is skipped and the flow
                // goes straight to the location-service check.
                if (AndPermission.hasPermissions(TuyaAddGwIntoPairHintActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                    navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, SyteNoLinkActivity.class);
                } else {
                    // Otherwise a hint dialog explains why location is needed, and the runtime
                    // request for the whole location group starts only from that dialog's
                    // callback.
                    showHintDialog(getString(R.string.tuya_config_require_gps), getString(R.string.tuya_config_require_gps_hint), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AndPermission.with(TuyaAddGwIntoPairHintActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.LOCATION)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, SyteNoLinkActivity.class);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            // This checks fine location directly rather than the
                                            // denied list, so the toast appears only when that
                                            // permission is really missing. Navigation continues
                                            // in both cases.
                                            if (!AndPermission.hasPermissions(TuyaAddGwIntoPairHintActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                            }
                                            navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, SyteNoLinkActivity.class);
                                        }
                                    })
                                    .start();
                        }
                    });
                }
            }
        });
        // Same flow as ok1, with TuyaApModeActivity as the target in every branch.
        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndPermission.hasPermissions(TuyaAddGwIntoPairHintActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                    navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, TuyaApModeActivity.class);
                } else {
                    showHintDialog(getString(R.string.tuya_config_require_gps), getString(R.string.tuya_config_require_gps_hint), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AndPermission.with(TuyaAddGwIntoPairHintActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.LOCATION)
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, TuyaApModeActivity.class);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> data) {
                                            if (!AndPermission.hasPermissions(TuyaAddGwIntoPairHintActivity.this, Permission.ACCESS_FINE_LOCATION)) {
                                                ToastUtils.show(getString(R.string.tuya_hint_no_gps_right));
                                            }
                                            navigateWhenGpsReady(TuyaAddGwIntoPairHintActivity.this, TuyaApModeActivity.class);
                                        }
                                    })
                                    .start();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Set only when the user chooses to open the location settings. onResume consumes it, so the
     * retry happens once per visit to settings.
     */
    private boolean pendingStart;
    /**
     * The activity class to start after returning from the location settings. It has meaning only
     * while pendingStart is true.
     */
    private Class pendingTarget;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the location settings: retry the pending navigation
        if (pendingStart) {
            // The flag is cleared before retrying, so if location is still off and the dialog
            // reopens, only another positive tap sets it again.
            pendingStart = false;
            navigateWhenGpsReady(this, pendingTarget);
        }
    }

    /**
     * When location services are on, this starts targetActivity and finishes the current screen.
     * Otherwise it shows a dialog: the positive button records the pending navigation and opens
     * the settings, and the negative button starts the target anyway.
     */
    private void navigateWhenGpsReady(Context context, Class targetActivity) {
        if (!LocationUtils.isLocationEnabled()) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            dialogBuilder.backgroundColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_pager_bg));
            dialogBuilder.title(R.string.tuya_need_open_gps);
            dialogBuilder.content(R.string.tuya_app_get_wifi_name);
            dialogBuilder.positiveText(R.string.tuya_open_location);
            dialogBuilder.negativeText(R.string.tuya_input_action);
            dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Recorded before the settings open so that onResume can continue the flow
                    // when the user comes back.
                    TuyaAddGwIntoPairHintActivity.this.pendingStart = true;
                    TuyaAddGwIntoPairHintActivity.this.pendingTarget = targetActivity;
                    LocationUtils.openLocationSettings();
                }
            });
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Moves on to the target even though location services are still off, and
                    // finishes this screen the same way the direct path does.
                    startActivity(new Intent(context, targetActivity));
                    TuyaAddGwIntoPairHintActivity.this.finish();
                }
            });
            dialogBuilder.show();
        } else {
            startActivity(new Intent(context, targetActivity));
            // finish removes this hint screen, so pressing back from the target does not return
            // here.
            finish();
        }
    }

    @Override
    public String getTopBarTitle() {
        return "进入配网状态";
    }

    /**
     * Left empty because this activity takes nothing from the component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {}
}
