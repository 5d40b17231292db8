/*
 * Builds a menu screen of card rows that shows the saved login name and the current family's
 * device count, and wires each row to a route string, a web page, a QR scanner or a Bluetooth
 * setup flow. initView inflates the layout and binds the view fields with ButterKnife, and
 * initData uses those bound fields. initData checks feature flags, MyApplication.defaultValue and
 * the AppSetup link fields to either give each row a click listener or hide it. onResume
 * recomputes the device count from FamilyManager2 each time the screen resumes. The Bluetooth row
 * chains two asynchronous SDK initialisations before it opens its configuration activity.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshInitCallback;
import cn.calvito.leiot.sdk.bean.InitType;
import cn.calvito.leiot.sdk.callback.HomeSdkInitCallback;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataBean;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.AppSetup;
import cn.calvito.v4.smart.util.LoginNameFormatter;
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.BleConfigActivityKt;

import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.core.Logger2;

public class ServerNewFragment extends BaseFragment2 {


    @BindView(R.id.iv_app_icon)
    CircleImageView ivAppIcon;
    @BindView(R.id.app_tv_device_sum)
    TextView appTvDeviceSum;
    @BindView(R.id.app_tv_login_name)
    TextView appTvLoginName;
    @BindView(R.id.iv_code_login)
    ImageView ivCodeLogin;

    @BindView(R.id.cv_manger)
    CardView cvManger;
    @BindView(R.id.app_ll_manger_family)
    LinearLayout appLlMangerFamily;
    @BindView(R.id.app_ll_manger_share_code)
    LinearLayout appLlMangerShareCode;
    @BindView(R.id.app_ll_manger_lock)
    LinearLayout appLlMangerLock;
    @BindView(R.id.app_ll_manger_leiot)
    LinearLayout appLlMangerLeiot;
    @BindView(R.id.cv_message)
    CardView cvMessage;
    @BindView(R.id.app_ll_sig_mesh)
    LinearLayout appLlMiveRen;
    @BindView(R.id.app_ll_message_center)
    LinearLayout appLlMessageCenter;
    @BindView(R.id.cv_net)
    CardView cvNet;
    @BindView(R.id.app_ll_net_product)
    LinearLayout appLlNetProduct;
    @BindView(R.id.app_ll_net_shop)
    LinearLayout appLlNetShop;
    @BindView(R.id.app_ll_net_help)
    LinearLayout appLlNetHelp;
    @BindView(R.id.app_ll_net_web)
    LinearLayout appLlNetWeb;

    @BindView(R.id.iv_net_icon_bg)
    ImageView ivNetIconBg;
    @BindView(R.id.app_ll_net)
    LinearLayout appLlNet;
    @BindView(R.id.app_ll_manger_setting)
    LinearLayout appLlMangerSetting;
    @BindView(R.id.cv_other)
    CardView cvOther;
    @BindView(R.id.app_ll_feekback)
    LinearLayout appLlFeekback;
    @BindView(R.id.app_ll_config_ble)
    LinearLayout appLlConfigBle;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_server, null);
        // Binding here fills every @BindView field above. The methods below read those fields and
        // reach them through this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Public and also called from onResume, so it returns quietly when there is no current family
     * or the views are not bound yet. The label uses the app_device_number format string with the
     * adjusted count. For example, data holding 5 entries, one keyed "-10000", shows 4. When
     * getDeviceData() returns null, the label keeps its previous text.
     */
    public void refreshDeviceCount() {
        if (FamilyManager2.getInstance().getCurrentFamily() == null || appTvDeviceSum == null) {
            return;
        }
        DataBean<Object, LeDevice> data = FamilyManager2.getInstance().getCurrentFamily().getDeviceData();
        if (data != null) {
            int count = data.size();
            // the "-10000" entry is not a real device
            if (data.get("-10000") != null) {
                count--;
            }
            appTvDeviceSum.setText(String.format(getString(R.string.app_device_number), count));
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The saved login name is read from preferences under "KEY_LOGIN_USER" and passed through
        // LoginNameFormatter before display.
        String loginName = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
        appTvLoginName.setText(LoginNameFormatter.format(loginName));
        ivCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (requireActivity() != null) {
                    // The camera permission group is requested at runtime each time the icon is
                    // tapped. The scanner opens only after it is granted, and a denial shows a
                    // toast instead. The scanner is started through the host activity with request
                    // code 1, so its result goes to the activity's onActivityResult, not to this
                    // fragment's.
                    AndPermission.with(requireActivity()).runtime().permission(Permission.Group.CAMERA).onGranted(data -> {
                        Intent intent = new Intent(requireActivity(), CaptureActivity.class);
                        requireActivity().startActivityForResult(intent, 1);
                    }).onDenied(data -> ToastHelper.showToast(getString(R.string.app_no_right_to_camera))).start();
                }
            }
        });
        // Each flag-gated row follows the same rule. If its flag is set, a tap hands a fixed route
        // string to TipHelper.showMessage. Otherwise the row is set to GONE.
        if (FeatureFlags.getInstance().isFlagSet("Message")) {
            cvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipHelper.showMessage("/other/TuyaMessageCenterActivity");
                }
            });
        } else {
            cvMessage.setVisibility(View.GONE);
        }
        if (FeatureFlags.getInstance().isFlagSet("Family")) {
            appLlMangerFamily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipHelper.showMessage("/app/FamilyManagerActivity");
                }
            });
        } else {
            appLlMangerFamily.setVisibility(View.GONE);
        }

        if (FeatureFlags.getInstance().isFlagSet("LeIot")) {

            appLlMangerLeiot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipHelper.showMessage("/leiot/TTLockActivity");
                }
            });
        }else{
            appLlMangerLeiot.setVisibility(View.GONE);
        }

        // This row depends on MyApplication.defaultValue holding a non-empty value, not on a
        // feature flag.
        if (!MyApplication.defaultValue.equals("")) {
            appLlMangerShareCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipHelper.showMessage("/other/TuyaShareMeshCodeActivity");
                }
            });
        } else {
            appLlMangerShareCode.setVisibility(View.GONE);
        }
        if (FeatureFlags.getInstance().isFlagSet("Ttlock")) {

            appLlMangerLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipHelper.showMessage("/ttlock/TTLockActivity");
                }
            });
        }else{
            appLlMangerLock.setVisibility(View.GONE);
        }

        if (FeatureFlags.getInstance().isFlagSet("feedback")) {

            appLlFeekback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TipHelper.showMessage("/other/TuyaAddFeekBackActivity");
                }
            });
            // This row is set to VISIBLE explicitly in the flag-on case, as the Bluetooth row is
            // further down.
            appLlFeekback.setVisibility(View.VISIBLE);
        }else{
            appLlFeekback.setVisibility(View.GONE);
        }
        // The settings row has no gate and always gets its listener.
        appLlMangerSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipHelper.showMessage("/app/SettingActivity");
            }
        });


        // The four link rows open WebActivity with the link in the "URL" extra. The shop, help and
        // web rows also pass a "TITLE" string resource, and this product row passes none.
        if (!TextUtils.isEmpty(AppSetup.keyOne)) {
            appLlNetProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("URL", AppSetup.keyOne);
                    startActivity(intent);
                }
            });
        } else if (AppSetup.keyOne == null) {
            appLlNetProduct.setVisibility(View.GONE);
        }

        // Here the flag has the opposite meaning: setting "PagerShop" hides the shop row even when
        // keyTwo holds a link.
        if(FeatureFlags.getInstance().isFlagSet("PagerShop")){
            appLlNetShop.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(AppSetup.keyTwo)) {
            appLlNetShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("URL", AppSetup.keyTwo);
                    intent.putExtra("TITLE", getString(R.string.app_shopping));
                    startActivity(intent);
                }
            });
        } else if (AppSetup.keyTwo == null) {
            appLlNetShop.setVisibility(View.GONE);
        }

        // The help and web rows are hidden whenever their link is null or empty.
        if (!TextUtils.isEmpty(AppSetup.keyThree)) {
            appLlNetHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("URL", AppSetup.keyThree);
                    intent.putExtra("TITLE", getString(R.string.app_help));
                    startActivity(intent);
                }
            });
        } else {
            appLlNetHelp.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AppSetup.keyFour)) {
            appLlNetWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("URL", AppSetup.keyFour);
                    intent.putExtra("TITLE", getString(R.string.app_web));
                    startActivity(intent);
                }
            });
        } else {
            appLlNetWeb.setVisibility(View.GONE);
        }
        // This check must come after the four link blocks because it reads the visibility they
        // set. The whole link section is collapsed only when all four rows are GONE, so one
        // visible row keeps the section shown.
        if (appLlNetProduct.getVisibility() == View.GONE
                && appLlNetShop.getVisibility() == View.GONE
                && appLlNetHelp.getVisibility() == View.GONE
                && appLlNetWeb.getVisibility() == View.GONE) {
            appLlNet.setVisibility(View.GONE);
        }

        // Each tap re-runs the whole chain. It attaches the application context, initialises the
        // SDK with InitType.NET_INTERNAL and null for the three middle arguments, and on success
        // initialises the mesh plugin before opening BleConfigActivityKt.
        if (FeatureFlags.getInstance().isFlagSet("ConfigBleDev")) {
            appLlConfigBle.setVisibility(View.VISIBLE);
            appLlConfigBle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LeHomeSdk.attachBaseContext(requireActivity().getApplication());
                    LeHomeSdk.init(requireActivity().getApplication(), InitType.NET_INTERNAL, null, null, null, new HomeSdkInitCallback() {
                        @Override
                        public void onResult(int resultCode) {
                            Logger2.log("leiotsdk result:" + resultCode);
                            // Result codes 0 and 1 both count as success for the base init. Any
                            // other code shows a toast containing that code.
                            if (resultCode == 1 || resultCode == 0) {
                                // the tab may have been left before the SDK answered
                                if (LeHomeSdk.getBleLeMeshManger() != null && isAdded()) {
                                    LeHomeSdk.getBleLeMeshManger().initPlugin(requireActivity(), new LeMeshInitCallback() {
                                        @Override
                                        public void onResult(int resultCode) {
                                            Logger2.log("leiotsdk LeMeshManger result:" + resultCode);

                                            // Only mesh result 0 opens the configuration screen.
                                            // Result 2 shows a fixed message, and any other result
                                            // shows a message that includes the code.
                                            if (resultCode == 0) {
                                                // requireActivity() throws once the fragment is
                                                // detached. The asynchronous callback can therefore
                                                // only use it after isAdded() confirms the fragment
                                                // is still attached.
                                                if (isAdded()) {
                                                    startActivity(new Intent(requireActivity(), BleConfigActivityKt.class));
                                                }
                                            } else if (resultCode == 2) {
                                                ToastUtils.show("未打开蓝牙");
                                            } else {
                                                ToastUtils.show("功能初始化异常:blemesh:" + resultCode);
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.show("功能初始化异常：code:" + resultCode);
                            }
                        }
                    });
                }
            });
        } else {
            // With the flag off, the row is hidden and no SDK work is ever triggered from this
            // screen.
            appLlConfigBle.setVisibility(View.GONE);

        }

        appLlMiveRen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here keeps the device count current after the user returns from screens that
        // may add or remove devices.
        refreshDeviceCount();
    }
}
