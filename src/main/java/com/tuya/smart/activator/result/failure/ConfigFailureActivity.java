/*
 * Shows the screen after a device fails to pair, choosing its title, troubleshooting steps and
 * buttons from the pairing mode and the optional error code in the launch extras. onCreate reads
 * the extras first, and any error code becomes a title and message here. It then binds the views
 * and starts an async fetch for a custom-service link, builds the step list for the mode, may load
 * product detail for the pid, and inflates one row per step. One shared click listener handles the
 * retry, switch-mode, more-help, close and feedback taps, using fields filled by the extras and by
 * async callbacks.
 */
package com.tuya.smart.activator.result.failure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode;
import com.tuya.smart.activator.device.list.api.TyDeviceListManager;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.TyGuideDeviceService;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.reslut.R;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.utils.CacheUtil;
import com.tuya.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.utils.CommonUtil;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ResourceUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigFailureActivity extends BaseActivity {
    private static final String TAG = "ConfigFailureActivity";
    /**
     * The EZ retry styling changes only when the failure count is above this value, so a count of
     * 2 restyles the buttons and a count of 1 does not.
     */
    private static final int EZ_CONFIG_FAILURE_COUNTS_ONE = 1;


    /**
     * Raw pairing-mode type compared against ConfigModeEnum types. It is -1 when the extras lack
     * "CONFIG_WAY", and stays at the field default 0 when there are no extras at all.
     */
    private int mConfigWay;
    /**
     * One entry per troubleshooting row. The list is created in initData, so updateStepView must
     * run after initData.
     */
    private List<String> mStepTexts;
    private LinearLayout mAllStepsView;
    private TextView mFailureTitle, mRetryTv, mStepRetryBt, mSwitchConfigBt;
    /**
     * Null unless the extras carry an error code. Null selects the generic branches in initData
     * and the FAQ link in the more-help tap.
     */
    private TyDeviceActiveErrorCode mErrorCode;
    /**
     * failureTitle is set only by parseErrorCode. failureMsg starts from the extras, but
     * parseErrorCode overwrites it when an error code is present.
     */
    private String failureTitle, failureMsg;
    private List<String> mItemStr;
    /**
     * Product detail loaded by getSwitchConfigWay. It is null before the load succeeds or after it
     * fails, and the BLE_WIFI retry tap uses it to pick its target.
     */
    private CategoryLevelThirdBean mThirdBean;
    /**
     * Looked up once from MicroServiceManager and then reused on later calls.
     */
    private TyGuideDeviceService tyGuideDeviceServiceImpl;
    private String pid;
    /**
     * Filled asynchronously by isNeedShowManualService and read when the feedback button is
     * tapped.
     */
    private String mManualServiceUrl;

    /**
     * Does nothing for a null activity. Otherwise the bundle becomes the intent extras that
     * initBundle reads by key.
     */
    public static void actionStart(Activity activity, Bundle bundle) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ConfigFailureActivity.class);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(activity, intent, 0, false);
    }

    @SuppressLint("SetTextI18n")
    private void updateStepView() {
        if (mStepTexts.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mStepTexts.size(); i++) {
            View view = inflater.inflate(R.layout.activator_failure_step_layout, null, false);
            TextView mStepNumTv = view.findViewById(R.id.tv_config_step_num);
            // Evaluated left to right, so i + 1 is added before the concatenation; i = 0 gives the
            // string "1", not "01".
            mStepNumTv.setText(i + 1 + "");
            TextView mStepTv = view.findViewById(R.id.tv_config_step);
            mStepTv.setText(mStepTexts.get(i));
            if (mStepTexts.size() == 1) {
                mStepNumTv.setVisibility(View.GONE);
            }
            mAllStepsView.addView(view);
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activator_failure);
        initBundle();
        initWidget();
        initData();

    }

    @Override
    public void initSystemBarColor() {
        // Colours the status bar with theme colour B6 and sets the icon style from whether that
        // colour is light.
        CommonUtil.initSystemBarColor(this, TyTheme.INSTANCE.getB6(), true, TyTheme.INSTANCE.isLightColor(TyTheme.INSTANCE.getB6()));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        TextView tv = setDisplayLeftTitle(mViewClickListener);
        tv.setCompoundDrawables(null, null, null, null);
        tv.setText(getString(R.string.ty_activator_feedback_close));
        tv.setTextColor(ResourceUtils.getColor(ConfigFailureActivity.this, R.color.ty_theme_color_b6_n2));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Reads the mode, message, error code and pid from the extras. A missing intent or bundle
     * leaves every field at its default.
     */
    public void initBundle() {
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mConfigWay = bundle.getInt("CONFIG_WAY", -1);
            failureMsg = bundle.getString("config_failure_msg", "");
            // The error code is parsed after failureMsg is read, so the message chosen by
            // parseErrorCode replaces the one from the extras.
            if (bundle.getSerializable("BLE_WIFI_OR_AP_ERROR_CODE") != null) {
                mErrorCode = (TyDeviceActiveErrorCode) bundle.getSerializable("BLE_WIFI_OR_AP_ERROR_CODE");
                parseErrorCode(mErrorCode);
            }
            pid = bundle.getString("config_failure_pid", "");

        }
    }

    /**
     * Binds the views and hides the switch button; initData later shows it again only for EZ. The
     * more-config link shows only for EZ and AP, and the switch button's background follows
     * whether B6 is dark.
     */
    public void initWidget() {
        initToolbar();
        mFailureTitle = (TextView) findViewById(R.id.tv_activity_dev_no_response);
        mRetryTv = (TextView) findViewById(R.id.tv_activity_retry);
        mStepRetryBt = (TextView) findViewById(R.id.activity_retry_step_bt);
        mStepRetryBt.setOnClickListener(mViewClickListener);
        mSwitchConfigBt = (TextView) findViewById(R.id.activity_switch_config_way_bt);
        mSwitchConfigBt.setOnClickListener(mViewClickListener);
        mSwitchConfigBt.setVisibility(View.GONE);
        if (TyTheme.INSTANCE.isDarkColor(TyTheme.INSTANCE.getB6())) {
            mSwitchConfigBt.setBackgroundResource(R.drawable.scan_config_button_5_dark);
        } else {
            mSwitchConfigBt.setBackgroundResource(R.drawable.scan_config_button_5_light);
        }
        TextView mMoreConfigTv = findViewById(R.id.tv_activity_more_config_way);
        mMoreConfigTv.setOnClickListener(mViewClickListener);
        if (mConfigWay == ConfigModeEnum.EZ.getType() || mConfigWay == ConfigModeEnum.AP.getType()) {
            mMoreConfigTv.setVisibility(View.VISIBLE);
        } else {
            mMoreConfigTv.setVisibility(View.GONE);
        }
        mAllStepsView = findViewById(R.id.ll_steps);

        // Async call. Its callback may add the toolbar feedback button after the page is already
        // shown.
        isNeedShowManualService();

    }

    /**
     * Fills mStepTexts and adjusts the title, tip and buttons with one branch per pairing mode,
     * then starts the product lookup and draws the rows.
     */
    public void initData() {
        mStepTexts = new ArrayList<>();
        mItemStr = new ArrayList<>();
        if (mConfigWay == ConfigModeEnum.EZ.getType()) {
            mItemStr.add(getString(R.string.ty_activator_feedback_item1));
            mItemStr.add(getString(R.string.ty_activator_feedback_item2));
            mItemStr.add(getString(R.string.ty_activator_feedback_item4));
            mStepTexts.add(getString(R.string.ty_activator_ez_failure1));
            mStepTexts.add(getString(R.string.ty_activator_ez_failure2));
            mStepTexts.add(getString(R.string.ty_activator_ezAp_failure));
            CategoryLevelThirdBean categoryLevelThirdBean = ActivatorContext.INSTANCE.getTargetActivatorCategory();
            List<Integer> linkModeTypes = null;
            // The switch button shows only when the target category lists both the EZ and AP link
            // modes. A missing category or list leaves linkModeTypes null and the button hidden.
            if (categoryLevelThirdBean != null) {
                linkModeTypes = categoryLevelThirdBean.getLinkModeTypes();
                if (linkModeTypes != null) {
                    if (linkModeTypes.contains(ConfigModeEnum.EZ.getType()) && linkModeTypes.contains(ConfigModeEnum.AP.getType())) {
                        mSwitchConfigBt.setVisibility(View.VISIBLE);
                    }
                }
            }
            // On a second or later EZ failure, the retry button gets the outlined style and the
            // switch button the filled one. When the link modes also contain the value 2, the tip
            // text changes to the switch tip.
            if (ActivatorContext.INSTANCE.getEzConfigFailureCount() > EZ_CONFIG_FAILURE_COUNTS_ONE) {
                if (TyTheme.INSTANCE.isDarkColor(TyTheme.INSTANCE.getB6())) {
                    mStepRetryBt.setBackgroundResource(R.drawable.scan_config_button_5_dark);
                } else {
                    mStepRetryBt.setBackgroundResource(R.drawable.scan_config_button_5_light);
                }
                mStepRetryBt.setTextColor(ResourceUtils.getColor(ConfigFailureActivity.this, R.color.ty_theme_color_b1_n2));
                mSwitchConfigBt.setBackgroundResource(R.drawable.scan_config_button_shape1);
                mSwitchConfigBt.setTextColor(ResourceUtils.getColor(ConfigFailureActivity.this, R.color.ty_theme_color_m1_n1));
                if (linkModeTypes != null && linkModeTypes.contains(2)) {
                    mRetryTv.setText(R.string.ty_activator_failure_switch_tips);
                }
            }

        } else if (mConfigWay == ConfigModeEnum.AP.getType()) {
            // With an error code, the title and message from parseErrorCode become the only step
            // and the retry tip is hidden. Otherwise the generic AP steps are shown.
            if (mErrorCode != null) {
                mRetryTv.setVisibility(View.GONE);

                mFailureTitle.setText(failureTitle);
                mStepTexts.add(failureMsg);
            } else {
                mItemStr.add(getString(R.string.ty_activator_feedback_item1));
                mItemStr.add(getString(R.string.ty_activator_feedback_item3));
                mItemStr.add(getString(R.string.ty_activator_feedback_item4));
                mStepTexts.add(getString(R.string.ty_activator_ap_failure1));
                mStepTexts.add(getString(R.string.ty_activator_ap_failure2));
                mStepTexts.add(getString(R.string.ty_activator_ezAp_failure));
            }
        } else if (mConfigWay == ConfigModeEnum.ZIGSUB.getType() || mConfigWay == ConfigModeEnum.SUB433.getType()) {
            mStepTexts.add(getString(R.string.ty_activator_sub_failure1));
            mStepTexts.add(getString(R.string.ty_activator_sub_failure2));
            mStepTexts.add(getString(R.string.ty_activator_qrcodeSub_failure));
        } else if (mConfigWay == ConfigModeEnum.QC.getType()) {
            mStepTexts.add(getString(R.string.ty_activator_qrcodeSub_failure));
            mStepTexts.add(getString(R.string.ty_activator_qrcode_failure2));
            mStepTexts.add(getString(R.string.ty_activator_ezAp_failure));
            mStepTexts.add(getString(R.string.ty_activator_qrcode_failure3));
            mStepTexts.add(getString(R.string.ty_activator_qrcode_failure4));
        } else if (mConfigWay == ConfigModeEnum.WN.getType()) {
            mStepTexts.add(getString(R.string.ty_activator_gateway_failure));
        } else if (mConfigWay == ConfigModeEnum.QC_NO_WIFI.getType()) {
            // Foreign accounts get three steps. Other accounts get two, leaving out the first one.
            if (TuyaSdk.isForeignAccount()) {
                mStepTexts.add(getString(R.string.ty_activator_4g_config_failure1));
                mStepTexts.add(getString(R.string.ty_activator_4g_config_failure2));
                mStepTexts.add(getString(R.string.ty_activator_4g_config_failure3));
            } else {
                mStepTexts.add(getString(R.string.ty_activator_4g_config_failure2));
                mStepTexts.add(getString(R.string.ty_activator_4g_config_failure3));
            }

        } else if (mConfigWay == ConfigModeEnum.NB.getType() || mConfigWay == ConfigModeEnum.GPRS.getType()) {
            // A non-empty message from the extras, or one set by parseErrorCode, replaces the
            // default step and hides the title.
            if (!TextUtils.isEmpty(failureMsg)) {
                mStepTexts.add(failureMsg);
                mFailureTitle.setVisibility(View.GONE);
            } else {
                mStepTexts.add(getString(R.string.ty_activator_gprsNB_failure));
            }
        } else if (mConfigWay == ConfigModeEnum.BLE_WIFI.getType()) {
            // Without an error code the retry button text is cleared here. getSwitchConfigWay may
            // set it again when a pid is present.
            if (mErrorCode != null) {
                mFailureTitle.setText(failureTitle);
                mStepTexts.add(failureMsg);
            } else {
                mStepTexts.add(getString(R.string.ty_activator_feedback_ble_sub_title));
                mStepRetryBt.setText("");
            }
            mRetryTv.setVisibility(View.GONE);

        } else {
            // Covers every mode not matched above, including -1 and 0.
            mStepTexts.add(getString(R.string.ty_activator_gprsNB_failure));
        }
        // Runs after the branches so its button text wins over any set above. updateStepView comes
        // last because it needs the finished step list.
        getSwitchConfigWay();
        updateStepView();

    }


    /**
     * Maps each error code to a title and message, and the default case covers any other code.
     * Three codes leave the message empty, so the AP or BLE_WIFI branch then shows one row with no
     * text. The caller checks for null first, because a switch on a null enum throws.
     */
    private void parseErrorCode(TyDeviceActiveErrorCode errorCode) {
        switch (errorCode) {
            case DATA_FORM_ERROR:
                failureTitle = getString(R.string.config_ble_wifi_form_error);
                failureMsg = "";
                break;
            case NOT_FOUND_ROUTER:
                failureTitle = getString(R.string.config_ble_wifi_not_found_router);
                failureMsg = getString(R.string.config_ble_wifi_not_found_router_sub_title);
                break;
            case WIFI_PASSWORD_ERROR:
                failureTitle = getString(R.string.config_ble_wifi_wifi_password_error);
                failureMsg = "";
                break;
            case CANNOT_NOT_CONNECT_ROUTER:
                failureTitle = getString(R.string.config_ble_wifi_connot_connect_router);
                failureMsg = getString(R.string.config_ble_wifi_other_sub_title);
                break;
            case DHCP_DISPATCH_FAIL:
                failureTitle = getString(R.string.config_ble_wifi_dhcp_dispatch_fail);
                failureMsg = getString(R.string.config_ble_wifi_other_sub_title);
                break;
            case CONNOT_NOT_CONNECT_CLOUDY:
                failureTitle = getString(R.string.config_ble_wifi_connot_connect_cloudy);
                failureMsg = getString(R.string.config_ble_wifi_other_sub_title);
                break;
            case SUB_DEV_OVER_LIMIT:
                failureTitle = getString(R.string.current_sub_devices_over_the_limit);
                failureMsg = "";
                break;
            default:
                failureTitle = getString(R.string.config_connect_fail_title);
                failureMsg = getString(R.string.config_ble_wifi_other_sub_title);
                break;
        }

    }

    /**
     * With no pid this returns at once and the retry button keeps its text. Otherwise it shows
     * loading and fetches product detail. On success the result is stored and the button reads
     * "try again"; on error mThirdBean is cleared and the button shows the acknowledge text.
     */
    private void getSwitchConfigWay() {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        if (null == tyGuideDeviceServiceImpl) {
            tyGuideDeviceServiceImpl = MicroServiceManager.getInstance().findServiceByInterface(TyGuideDeviceService.class.getName());
        }
        // Without the service no request is made, and the button shows the acknowledge text.
        if (tyGuideDeviceServiceImpl == null || TextUtils.isEmpty(pid)) {
            mStepRetryBt.setText(getString(R.string.ty_ez_status_failed_know));
            return;
        }

        ProgressUtil.showLoading(ConfigFailureActivity.this, R.string.loading);
        tyGuideDeviceServiceImpl.getDeviceLevelThirdDetailData(1, pid, new IResultResponse<CategoryLevelThirdBean>() {

            @Override
            public void onError(String errorCode, String error) {
                // Hides loading only if it is still showing, because the wait may already have
                // ended.
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                mThirdBean = null;
                mStepRetryBt.setText(getString(R.string.ty_ez_status_failed_know));
            }

            @Override
            public void onSuccess(CategoryLevelThirdBean categoryLevelThirdBean) {
                if (ProgressUtil.isShowLoading()) {
                    ProgressUtil.hideLoading();
                }
                mThirdBean = categoryLevelThirdBean;
                mStepRetryBt.setText(getString(R.string.ty_activator_tryAgain));
            }
        });
    }

    /**
     * Tells taps apart by view id. The retry and switch taps close this page after routing, but
     * the help taps keep it open.
     */
    private View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.activity_retry_step_bt) {
                final ConfigModeEnum configMode = ConfigModeEnum.getFromType(mConfigWay);
                // A mode type with no matching enum makes the retry tap do nothing and leaves the
                // page open.
                if (configMode == null) {
                    return;
                }
                if (mConfigWay == ConfigModeEnum.EZ.getType() || mConfigWay == ConfigModeEnum.AP.getType()) {
                    // If the mode has reset-step data, the Wi-Fi page opens in retry mode.
                    // Otherwise the old help web page opens, if its URL is non-empty.
                    if (ResetDataRepo.Companion.dataProvider().isHasStepReset(mConfigWay)) {
                        TyActivatorUiBodyManager.INSTANCE.openWifiPage(ConfigFailureActivity.this, RestartWifiChooseType.RETRY, configMode);
                    } else {
                        String h5Url = ResetDataRepo.Companion.dataProvider().getOldH5Url(mConfigWay);
                        if (!TextUtils.isEmpty(h5Url)) {
                            gotoStepHelp(h5Url, true, "");
                        }
                    }
                } else if (mConfigWay == ConfigModeEnum.NB.getType() || mConfigWay == ConfigModeEnum.GPRS.getType()) {
                    TyActivatorUiBodyManager.INSTANCE.openDeviceScanActivatorPage(ConfigFailureActivity.this, mConfigWay);
                } else if (mConfigWay == ConfigModeEnum.BLE_WIFI.getType()) {
                    // Without product detail, activation restarts for the current relation id.
                    // With it, the product's manual page opens.
                    if (mThirdBean == null) {
                        //主动跳转配网
                        TuyaDeviceActivatorManager.startDeviceActiveAction(ConfigFailureActivity.this, TyActivatorRelationKit.INSTANCE.getRelation().getRelationId());
                    } else {
                        TyDeviceListManager.INSTANCE.openManualPage(ConfigFailureActivity.this, mThirdBean, true);
                    }
                } else {
                    TyActivatorUiBodyManager.INSTANCE.openDeviceResetActivatorPage(ConfigFailureActivity.this, mConfigWay);
                }
                // Finishes on every retry path, even when the help URL was empty and nothing
                // opened.
                finish();
            } else if (i == R.id.activity_switch_config_way_bt) {
                // Only EZ reacts, switching to AP with the same reset-data-or-web-page choice. A
                // tap in any other mode neither navigates nor finishes.
                if (mConfigWay == ConfigModeEnum.EZ.getType()) {
                    if (ResetDataRepo.Companion.dataProvider().isHasStepReset(ConfigModeEnum.AP.getType())) {
                        TyActivatorUiBodyManager.INSTANCE.openWifiPage(ConfigFailureActivity.this, RestartWifiChooseType.SWITCH, ConfigModeEnum.AP);
                    } else {
                        String h5Url = ResetDataRepo.Companion.dataProvider().getOldH5Url(ConfigModeEnum.AP.getType());
                        if (!TextUtils.isEmpty(h5Url)) {
                            gotoStepHelp(h5Url, true, "");
                        }
                    }
                    finish();
                }
            } else if (i == R.id.tv_activity_more_config_way) {
                // With an error code, the tailored help link is fetched. Otherwise the FAQ URL
                // stored under "common_config_faq" opens, and an empty value opens nothing.
                if (mErrorCode != null) {
                    gotoAPOrBleWifiHelp();
                } else {
                    gotoStepHelp(PreferencesUtil.getString("common_config_faq"), false, "");
                }
            } else if (i == R.id.toolbar_left_title) {
                finishConfigProgress();

            } else if (i == R.id.tv_right_color) {
                // This button exists only after checkFeedBackShow added it, and it opens the
                // custom-service URL when that URL is set.
                if (!TextUtils.isEmpty(mManualServiceUrl)) {
                    gotoStepHelp(mManualServiceUrl, false, "");
                }

            }
        }
    };

    private void finishConfigProgress() {
        finishActivity();
    }

    /**
     * Shows a full-page loader while the common service links load. NOT_FOUND_ROUTER opens the
     * router help page and any other code opens the network failure page, both under the help
     * title. A failure shows the error text as a toast.
     */
    private void gotoAPOrBleWifiHelp() {
        ProgressUtils.showLoadingViewFullPage(this);
        TyActivatorDeviceCoreKit.INSTANCE.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                ProgressUtils.hideLoadingViewFullPage();
                if (mErrorCode != null) {
                    if (mErrorCode == TyDeviceActiveErrorCode.NOT_FOUND_ROUTER) {
                        gotoStepHelp(bean.getRouter_help(), false, getString(R.string.ty_ez_help));
                    } else {
                        gotoStepHelp(bean.getNetwork_failure(), false, getString(R.string.ty_ez_help));
                    }
                } else {
                    gotoStepHelp(PreferencesUtil.getString("common_config_faq"), false, "");
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.showToast(TuyaSdk.getApplication(), error);
            }
        });
    }

    /**
     * Ignores an empty URL. Otherwise it routes to the web page with login and toolbar flags and
     * the retry origin. A title is passed only when non-empty, so an empty title leaves the page's
     * own.
     */
    private void gotoStepHelp(String url, boolean fromRetry, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        bundle.putBoolean("Login", true);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("extra_from_retry", fromRetry);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("Title", title);
        }
        UrlRouter.execute(UrlRouter.makeBuilder(this, "tuyaweb", bundle));
    }

    /**
     * A null result or an empty custom-service URL leaves the feedback button off, and errors are
     * ignored. On success the URL is stored before the button is added, so a tap always has a URL.
     */
    public void isNeedShowManualService() {
        TyActivatorDeviceCoreKit.INSTANCE.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getTy_activator_custom_service_url())) {
                    return;
                }
                mManualServiceUrl = bean.getTy_activator_custom_service_url();
                checkFeedBackShow();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Adds the right toolbar button only when the running app's package name equals one of the two
     * listed names. The button is styled only if the base class returned one.
     */
    private void checkFeedBackShow() {
        String currentPackage = CacheUtil.getPackageName(TuyaSdk.getApplication());
        if (TextUtils.equals(currentPackage, "com.tuya.smart")
                || TextUtils.equals(currentPackage, "com.tuya.smartlife")) {
            TextView tv = setDisplayRightRedSave(mViewClickListener);
            if (tv != null) {
                tv.setText(R.string.app_guide_feedback_ok);
                tv.setTextColor(ResourceUtils.getColor(ConfigFailureActivity.this, R.color.ty_theme_color_b6_n2));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
