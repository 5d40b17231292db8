/*
 * Presenter for a settings screen. It turns menu taps and switch changes into actions and fills
 * the view from an ISettingModel. The constructor builds the model with the presenter's handler
 * and asks it for button status and item data; handleMessage then maps the incoming codes to view
 * updates, error tips, logout cleanup or another round of cache clearing. Menu and switch handling
 * branch on substrings of the item's tag, so the order of the checks decides which branch wins
 * when a tag matches more than one. Several actions cast the stored context to Activity, so an
 * Activity must be passed in.
 */
package com.tuya.com.personal_setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.com.personal_setting.activity.DarkColorModeActivity;
import com.tuya.com.personal_setting.model.ISettingModel;
import com.tuya.com.personal_setting.model.ISettingView;
import com.tuya.com.personal_setting.model.SettingModel;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.theme.util.AppUtil;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.FamilyDialog;
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.tuya.smart.uispecs.component.dialog.TitleManager;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.app.Constant;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.type.TemperatureUpdateModel;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.LoginHelper;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.tuya.smart.utils.TemperatureUtils;
import com.syteno.stencil.utils.UmengHelper;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter {

    private static final String TAG = "SettingPresenter";

    private Context mContext;
    /**
     * Posted after a successful temperature unit change. handleMessage answers it by reloading the
     * item list into the view.
     */
    private static final int WHAT_UPDATE_PERSONAL_INFO_LIST = 20;

    private ISettingModel mModel;
    private ISettingView mView;
    /**
     * Posted after each clearing pass. handleMessage reads the cache size again and starts another
     * pass until the size reaches 0.
     */
    private final static int MSG_CACHE_CLEAR_OVER = 1201;

    public SettingPresenter(Context context, ISettingView settingView) {
        mContext = context;
        mView = settingView;

        // The model receives mHandler, so messages it sends arrive in handleMessage. Button status
        // and item data are requested once, here.
        mModel = new SettingModel(mContext, mHandler);
        mModel.getBtnStatus();
        mModel.requestData();
    }

    private void clearCache() {
        // Clearing runs on the I/O thread, and completion is reported back through the handler.
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                mModel.clearCache();
                mHandler.sendEmptyMessageAtTime(MSG_CACHE_CLEAR_OVER, 500);
            }
        });
    }

    private void gotoCompleteUserInfoViewController() {
        // The login service is looked up by interface name. If none is registered, nothing
        // happens.
        LoginUserService service = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (null != service) {
            service.gotoCompleteUserInfoViewController(mContext);
        }
    }

    private void gotoDarkColorModeActivity() {
        Intent intent = new Intent(mContext, DarkColorModeActivity.class);
        // Requires mContext to be an Activity.
        ActivityUtils.startActivity((Activity) mContext, intent, 0, false);
    }

    private void gotoUrlActivity(MenuBean config) {

        String url = config.getUri();
        if (TextUtils.isEmpty(url)) return;
        // A tag containing "account" routes with the extra arguments null and 1. Any other tag
        // uses the plain route.
        if (config.getTag().contains("account")) {
            UrlRouter.execute(mContext, url, null, 1);
        } else {
            UrlRouter.execute(mContext, url);
        }
    }

    /**
     * Returns false when no login service is registered.
     */
    private boolean isTemporaryUser() {
        LoginUserService service = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (null != service) {
            return service.isTemporaryUser();
        }
        return false;
    }

    private void onClickSwitchDeviceScan(boolean switchState) {
        // The preference records that discovery is closed, so it is stored inverted: switching on
        // saves false.
        PreferencesGlobalUtil.set("home_device_discover_close", !switchState);
    }

    private void onClickSwitchShake(boolean switchState) {
        HashMap<String, String> map = new HashMap<>();
        // Sends an analytics event carrying "1" or "0" before saving the state locally. The voice
        // handler below does the same.
        map.put("shake", switchState ? "1" : "0");
        UmengHelper.event(mContext, "setting_shake", map);
        PreferencesUtil.set("setting_shake_state", switchState);
    }

    private void onClickSwitchVoice(boolean switchState) {
        HashMap<String, String> map = new HashMap<>();
        map.put("voice", switchState ? "1" : "0");
        UmengHelper.event(mContext, "setting_voice", map);
        PreferencesUtil.set("setting_voice_state", switchState);
    }

    private void showUnitDialog(final Context mActivity) {
        // The two temperature signs, whose indexes match the chooser rows. Index 0 is sent as
        // Celsius and 1 as Fahrenheit.
        final String[] temperunit = new String[]{
                "\u2103", "\u2109"};
        int currentUnit = 0;
        for (int i = 0; i < 2; i++) {
            if (TextUtils.equals(temperunit[i], TemperatureUtils.getTempUnitSign())) {
                currentUnit = i;
                break;
            }
        }
        FamilyDialogUtils.showBottomChooseDialog(mActivity, temperunit, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(final int checkItem) {

                // The unit is sent to the server first. Local state changes only in onSuccess, so
                // a failed request shows an error tip and leaves the unit as it was.
                final TempUnitEnum tue = checkItem == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit;
                TuyaHomeSdk.getUserInstance().setTempUnit(tue, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                        LogUtil.i(TAG, "errorMsg is: " + errorMsg);

                    }

                    @Override
                    public void onSuccess() {
                        // On success, the sign is saved locally, an update event is posted, the
                        // dashboard is told through the router with an action bundle, and the list
                        // is refreshed through the handler.
                        TemperatureUtils.setTempUnit(temperunit[checkItem]);
                        TuyaSdk.getEventBus().post(new TemperatureUpdateModel());
                        Bundle bundle = new Bundle();
                        bundle.putString("action","temperature_update");
                        bundle.putString("unit",temperunit[checkItem]);
                        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "DashboardAction", bundle));
                        mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);

                    }
                });

            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    private void startFinishResource() {
        // Logout cleanup order: close other activities, clear the login state, then open the login
        // screen if a login event service exists.
        Constant.finishOtherActivity();

        LoginHelper.onLogout(TuyaSdk.getApplication());

        AbsLoginEventService eventService = (AbsLoginEventService)
                MicroContext.getServiceManager().findServiceByInterface(AbsLoginEventService.class.getName());
        if (null != eventService) {
            eventService.goLogin(mContext, null);
        }
    }

    private void togglePadMode(boolean status) {
        mModel.switchPadMode(status);
        // The model stores the pad mode, and then the app is relaunched after a delay so the new
        // mode takes effect.
        AppUtil.INSTANCE.relaunchAppWithDelay(true, 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4: // logout finished
                ProgressUtils.hideLoadingViewFullPage();
                startFinishResource();
                break;
            case 3: // request failed
                ProgressUtils.hideLoadingViewFullPage();
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            // Hides the loading view and shows the item list loaded by the model.
            case 909:
                ProgressUtils.hideLoadingViewFullPage();
                mView.updateItems(mModel.getItemDataList());
                break;
            case WHAT_UPDATE_PERSONAL_INFO_LIST:
                mView.updateItems(mModel.getItemDataList());
                break;
            case MSG_CACHE_CLEAR_OVER:
                // The size text is parsed after removing its "KB" and "M" suffixes. For example,
                // "12KB" becomes 12 and starts another pass, while "0KB" becomes 0 and shows the
                // success toast with a refreshed list.
                int cacheSize = Integer.parseInt(mModel.getCacheSize().replace("KB", "").
                        replace("M", ""));
                if (cacheSize > 0) {
                    clearCache();
                } else {
                    TYToast.showIcon(mContext, mContext.getString(R.string.ty_cache_cleaner_succ), ToastIcon.RIGHT);
                    mView.updateItems(mModel.getItemDataList());
                }
                break;

            // Code 6 enables the button and code 5 disables it.
            case 6:
                mView.updateBtnStatus(true);
                break;

            case 5:
                mView.updateBtnStatus(false);
                break;
        }
        // Every message, handled or not, also goes to the base presenter.
        return super.handleMessage(msg);
    }

    public void logout() {

        // Dialog texts are read through the application context, while the dialog itself is shown
        // on mContext.
        final String confirm = MicroContext.getApplication().getString(R.string.ty_login_sure);
        final String cancelText =  MicroContext.getApplication().getString(R.string.ty_cancel);
        final String logoutText =  MicroContext.getApplication().getString(R.string.logout);

        TitleManager titleManager = new TitleManager(mContext, confirm,true);

        FooterConfirmAndCancelManager footerConfirmAndCancelManager = new FooterConfirmAndCancelManager(mContext,
                cancelText, logoutText,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        // Confirming shows a full-page loading view and asks the model to log out.
                        // The view is hidden again when message 4 or 3 arrives.
                        ProgressUtils.showLoadingViewFullPage(mContext);
                        mModel.logout();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                });
        footerConfirmAndCancelManager.setConfirmBold(false);
        footerConfirmAndCancelManager.setCancelBold(true);

        FamilyDialog.Builder.create()
                .TitleBuild(titleManager)
                .FooterBuild(footerConfirmAndCancelManager)
                .CancelBuild(false)
                .build()
                .show(mContext);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onMenuClick(MenuBean config) {
        {
            // The first matching substring wins. For example, a tag "about_unit" opens the unit
            // dialog, because "unit" is checked before "about".
            String tag = config.getTag();
            if (tag.contains("cache")) {
                // The global clear event is sent before the local clearing starts.
                UrlRouter.sendEvent("global_clear_event");
                clearCache();
            } else if (tag.contains("language-debug")) {
                selectLang();
            } else if (tag.contains("unit")) {
                showUnitDialog(mContext);
            } else if (tag.contains("darkColorMode")) {
                gotoDarkColorModeActivity();
            } else if (tag.contains("about")) {
                gotoUrlActivity(config);
            } else if (tag.contains("security")) {
                // Temporary users are sent to complete their account details instead of opening
                // the security URI.
                if (isTemporaryUser()) {
                    gotoCompleteUserInfoViewController();
                } else {
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, config.getUri()));
                }
            } else {
                gotoUrlActivity(config);
            }
        }
    }

    public void onSwitchChecked(MenuBean config, boolean isChecked) {
        {
            String tag = config.getTag();
            // All tags are matched by substring except "pad", which must match exactly.
            if (tag.contains("sound")) {
                onClickSwitchVoice(isChecked);
            } else if (tag.contains("setting_vibration")) {
                onClickSwitchShake(isChecked);
            } else if (tag.contains("setting_push")) {
                mModel.switchPushStatus(isChecked);
            } else if (tag.contains("setting_widget_tool")) {
                // the widget switch needs no action here
            } else if (tag.contains("scan")) {
                onClickSwitchDeviceScan(isChecked);
            } else if ("pad".equals(tag)){
                togglePadMode(isChecked);
            }
        }
    }

    public void selectLang() {
        FamilyDialogUtils.singleChoiceDialog((Activity) mContext, mContext.getString(R.string.select_more), "", mModel.getLangs(), mModel.getLangIndex(), new FamilyDialogUtils.SingleChoiceDialogListener() {
            @Override
            public void onConfirmClick(int item) {
                // Acts only when the choice differs from the current one. It stores the index in
                // the model and in storage, switches the app language, finishes activities and
                // restarts the app.
                if (mModel.getLangIndex() != item) {
                    mModel.setLangIndex(item);
                    StorageHelper.setIntValue("TY_LANG", item);
                    CommonUtil.switchLanguage(MicroContext.getApplication(), mModel.getLangIndex());
                    Constant.finishActivity();
                    CommonUtil.restartApplication(mContext);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
