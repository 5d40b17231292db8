/*
 * Runs a six-page wizard that pairs a Tuya camera by QR code. Selecting page 2 fetches an
 * activation token for the current family. Page 3 builds a camera activator from that token and
 * the stored Wi-Fi credentials and shows its QR code, and page 4 starts the activator. Results
 * reach activatorListener: on success it adds the camera to the current family, reloads the home
 * and moves to the naming page; on failure it stops the activator and sends the user back to the
 * first page. The activator, token and device fields carry state between steps, so pairing needs
 * page 3 to have built an activator, and renaming needs a successful activation.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.bean.TuyaErrorInfo;
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraNamePage;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraQrPage;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraSmartLinkPage;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraStartPage;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraStatusPage;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraWifiPage;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import timber.log.Timber;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TuyaAddCameraActivity extends TuyaNoMvpActivity {

    /**
     * Pages in wizard order. Their indices (0 start, 1 Wi-Fi, 2 smart link, 3 QR, 4 status, 5
     * name) are the numbers used by onPageSelected, onBackPressed and the listener's
     * setCurrentItem calls.
     */
    private ArrayList<BasePage> pages = new ArrayList<>();

    @BindView(R.id.tuya_vp)
    MyViewPager tuyaVp;
    private CameraStartPage scanPage;
    private CameraQrPage qrCodePage;
    /**
     * Shows pairing progress; the listener ticks its steps as activation proceeds.
     */
    private CameraStatusPage progressPage;
    /**
     * Replaced on every QR activation start; startPairing, the error path and the back dialog all
     * act on the most recent instance.
     */
    private ITuyaCameraDevActivator activator;
    /**
     * Assigned only once the activator reports a device, and renameDevice depends on it.
     */
    private ITuyaDevice device;
    private CameraNamePage namePage;
    /**
     * Activation token from getToken. It is cleared when fetching fails and when the user abandons
     * pairing, so the next QR attempt fetches a fresh one.
     */
    private String token;
    /**
     * Receives the activator's callbacks in turn: the QR code URL, then either a failure or the
     * activated device.
     */
    public ITuyaSmartCameraActivatorListener activatorListener = new ITuyaSmartCameraActivatorListener() {
        @Override
        public void onQRCodeSuccess(String qrCodeUrl) {
            Timber.d("" + qrCodeUrl);
            qrCodePage.showQrCode(qrCodeUrl);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            // Stops the activator before any dialog or navigation, for every kind of failure.
            activator.stop();
            Timber.d("" + errorCode + "" + errorMsg);
            // A timeout message gets a fixed dialog; any other message is tried as a JSON list of
            // error entries.
            if (errorMsg.contains("time out")) {
                // The callback can arrive while the activity is closing, and no dialog is shown
                // then.
                if (isFinishing()) {
                    return;
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaAddCameraActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                //弹窗的背景色（弹窗底部按钮背景颜色就随着动）
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                //button字体颜色(default颜色)
                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                //button字体颜色(positive)
                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.title(getString(R.string.tuya_config_fail));
                builder.content(getString(R.string.tuya_config_time_out));
                builder.positiveText(R.string.tuya_ok);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (!isFinishing()) tuyaVp.setCurrentItem(0);
                    }
                });
                builder.show();
            } else {
                // Gson needs a TypeToken to keep the List element type at runtime.
                Type type = new TypeToken<List<TuyaErrorInfo>>() {
                }.getType();
                List<TuyaErrorInfo> tuyaErrorInfos = null;
                try {
                    // A message that is not a JSON list throws here and leaves the list null,
                    // which sends it to the toast branch.
                    tuyaErrorInfos = new Gson().fromJson(errorMsg, type);
                } catch (JsonSyntaxException e) {
                    // a plain-text message: the toast below
                }
                // Only the first error entry is shown. A null or empty list, for example a message
                // of "[]", falls through to the toast.
                if (tuyaErrorInfos != null && tuyaErrorInfos.size() > 0) {
                    String id = tuyaErrorInfos.get(0).getId();
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaAddCameraActivity.this);
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    //弹窗的背景色（弹窗底部按钮背景颜色就随着动）
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    //button字体颜色(default颜色)
                    builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    //button字体颜色(positive)
                    builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.title(getString(R.string.tuya_config_fail));
                    // The id is appended to the message so the user can read it, and the negative
                    // button copies it.
                    builder.content(tuyaErrorInfos.get(0).getErrorMsg() + "\nName:" + tuyaErrorInfos.get(0).getName() + "" + id);
                    builder.positiveText(R.string.tuya_ok);
                    builder.negativeText(getString(R.string.tuya_copy_id));
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            tuyaVp.setCurrentItem(0);
                        }
                    });
                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            tuyaVp.setCurrentItem(0);
                            // Only the id goes to the clipboard, not the message text.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("text", id));
                            ToastHelper.showToastResId(R.string.tuya_has_copy);
                        }
                    });
                    builder.show();
                } else {
                    ToastHelper.showToast(getString(R.string.tuya_config_fail) + String.format("", errorMsg));
                    // Sends the wizard back to the first page so setup can start over.
                    tuyaVp.setCurrentItem(0);
                }
            }
        }

        @Override
        public void onActiveSuccess(DeviceBean devResp) {
            Timber.d("" + devResp.devId);
            progressPage.tintFindDevice();
            LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
            if (currentFamily != null) {
                // The adapted device goes into the family's device map at once, keyed by its id,
                // before the home reload finishes.
                LeDevice leDevice = TuyaAdapter.adaptDevice(currentFamily, devResp, true);
                deviceId = (String) leDevice.getDeviceId();
                currentFamily.getDeviceData().put(leDevice.getDeviceId(), leDevice);
                // Both outcomes of the home reload create the device instance and open the name
                // page; only success also ticks the remaining steps, fills in the name and reports
                // the device to DeviceAddHelper.
                TuyaHomeSdk.newHomeInstance(currentFamily.getFamilyId()).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        progressPage.tintConnectOk();
                        progressPage.tintInitOk();
                        device = TuyaHomeSdk.newDeviceInstance(devResp.devId);
                        device.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                        // Index 5 is the name page.
                        tuyaVp.setCurrentItem(5);
                        // 查询设备详情
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devResp.devId);
                        // The looked-up bean can be null; the name page then stays empty and
                        // DeviceAddHelper is not told.
                        if (deviceBean != null) {
                            namePage.setNameText(deviceBean.name);
                            DeviceAddHelper.onDeviceAdded(deviceBean);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // the camera is added though the home did not load: its name page opens, finishing refreshes the family
                        ToastHelper.showToastResId(R.string.tuya_add_success_with_error);
                        device = TuyaHomeSdk.newDeviceInstance(devResp.devId);
                        device.registerDevListener(TuyaHomeManager.getInstance().getDevListener());
                        tuyaVp.setCurrentItem(5);
                    }
                });
            } else {
                // Without a current family nothing is stored and device stays null, so the wizard
                // does not advance.
                ToastHelper.showToastResId(R.string.tuya_add_success_with_error);
            }
        }
    };
    private boolean needResume;
    private String deviceId;

    /**
     * Lets callers holding this activity move the wizard themselves.
     */
    public MyViewPager getTuyaVp() {
        return tuyaVp;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_add_camera);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_camera, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pages must be added in this order, because every index used elsewhere depends on it.
        scanPage = new CameraStartPage(this);
        pages.add(scanPage);
        pages.add(new CameraWifiPage(this));
        pages.add(new CameraSmartLinkPage(this));

        pages.add(qrCodePage = new CameraQrPage(this));

        progressPage = new CameraStatusPage(this);
        pages.add(progressPage);
        pages.add(namePage = new CameraNamePage(this));
        tuyaVp.setAdapter(new PageViewAdapter<>(pages));
        // Selecting a page runs its step, while pages 0, 1 and 5 start nothing. Reaching a page by
        // going back runs its step too; for example, going back from 3 to 2 fetches a new token.
        tuyaVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    startQrCodeActivation();
                } else if (position == 2) {
                    getToken();
                } else if (position == 4) {
                    startPairing();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void startQrCodeActivation() {
        // The QR code cannot be built without a token. getToken's success callback calls this
        // method again if the pager is still on page 3.
        if (TextUtils.isEmpty(token)) {
            Timber.d(getString(R.string.tuya_error_get_again));
            getToken();
            return;
        }
        // The password is stored in preferences under the SSID as its key.
        String ssid = PreferenceUtils.getInstance().getString("");
        String pass = PreferenceUtils.getInstance().getString(ssid);
        TuyaCameraActivatorBuilder builder = new TuyaCameraActivatorBuilder()
                .setToken(token)
                .setPassword(pass)
                .setSsid(ssid)
                .setListener(activatorListener);
        // Builds a new activator each time. Its listener receives the QR URL and the later
        // results.
        activator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(builder);
        activator.createQRCode();
    }

    @Override
    public void onBackPressed() {
        int currentItem = tuyaVp.getCurrentItem();
        // Page 4 means pairing is in progress, so leaving it needs confirmation.
        if (currentItem == 4) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            //弹窗的背景色（弹窗底部按钮背景颜色就随着动）
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            //button字体颜色(default颜色)
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            //button字体颜色(positive)
            builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.title(R.string.public_tips);
            builder.content(R.string.tuya_config_is_exit);
            builder.positiveText(R.string.tuya_ok);
            builder.negativeText(R.string.tuya_cancel);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The activator is null if page 3 never built one. Clearing the token forces a
                    // fresh fetch on the next attempt.
                    if (activator != null) activator.stop();
                    token = null;
                    tuyaVp.setCurrentItem(0);
                }
            });
            // The dialog cannot be dismissed by tapping outside it; choosing cancel leaves pairing
            // running.
            builder.cancelable(false);
            builder.show();
        } else if (currentItem == 0) {
            finish();
        } else {
            // Selects the previous page, which reruns that page's step through onPageSelected.
            tuyaVp.setCurrentItem(--currentItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tuyaVp from the layout through the generated binding class, so the pager is usable
        // only after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needResume works once: after setNeedResume(true), the next resume rechecks Wi-Fi on the
        // start page and clears the flag.
        if (needResume) {
            needResume = false;
            scanPage.checkWifi(this);
        }
        scanPage.startLedAnimation();
    }


    public void getToken() {
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        // Requests a token for the current family's id. On success the token is stored and the QR
        // step continues only if the user is still on page 3; both outcomes dismiss the dialog.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(currentFamily.getFamilyId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Timber.d("");
                TuyaAddCameraActivity.this.token = token;
                if (tuyaVp.getCurrentItem() == 3) {
                    startQrCodeActivation();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Timber.d("" + errorCode + "" + errorMsg);
                ToastHelper.showToast(getString(R.string.tuya_add_error) + errorMsg);
                dismissDialog();
                // With the token cleared, startQrCodeActivation will fetch again instead of using
                // a stale one.
                token = null;
            }
        });
    }

    public void startPairing() {
        // Needs the activator created by startQrCodeActivation, since page 4 is normally reached
        // from page 3.
        activator.start();
    }

    /**
     * Refreshes the current family's data and posts an app notification, then closes the wizard.
     */
    public void onAddFinished() {
        //需要刷新列表
        FamilyManager2.getInstance().getFamilyListener().refreshCurrentFamilyData();
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
        finish();
    }

    public void renameDevice(final String name) {
        // Refuses an empty name before any SDK call. device must already be set by a successful
        // activation.
        if (name.length() == 0) {
            ToastHelper.showToastResId(R.string.tuya_input_name);
            return;
        }
        device.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastHelper.showToastResId(R.string.tuya_op_fail);
            }

            @Override
            public void onSuccess() {
                // The name page shows the new name only after the SDK confirms the rename.
                namePage.setNameText(name);
            }
        });
    }

    public void setNeedResume(boolean needResume) {
        this.needResume = needResume;
    }
}
