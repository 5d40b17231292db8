/*
 * Lists the accounts one device is shared with and lets the user share that device with another
 * account. initData takes the device id from the "ID" intent extra, looks the device up in the
 * current family and closes the screen unless it is found and is a LeTuyaBaseDevice.
 * loadShareUsers asks the Tuya SDK for the share list and switches between the list panel and the
 * no-shares panel. Tapping the add-share text opens an input dialog whose account text, along with
 * the family id and country code, is sent to the SDK; on success the list is loaded again.
 */
package cn.calvito.module.tuya.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TuyaShareDeviceActivity extends TuyaNoMvpActivity {
    /**
     * These four fields stay null until ButterKnife.bind in onCreate fills them.
     */
    @BindView(13179)
    LinearLayout tuayLlShareNo;
    @BindView(13181)
    ListView tuayLvShare;
    @BindView(13178)
    LinearLayout tuayLlShareHas;
    @BindView(13182)
    TextView tuayTvAddShare;
    /**
     * Set in initData from the "ID" extra; used both to query the share list and as the only entry
     * in the device list sent when adding a share.
     */
    private String deviceId;
    private ShareUserAdapter shareAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_share, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the add-share click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_device_share);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        deviceId = getIntent().getStringExtra("ID");
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        LeDevice device = currentFamily == null ? null : currentFamily.getDeviceData().get(deviceId);
        // With no current family, or no device under this id in it, the screen closes before any
        // query is made.
        if (device == null) {
            finish();
            return;
        }

        // Only Tuya devices go on; any other LeDevice also closes the screen.
        if (device instanceof LeTuyaBaseDevice) {
            LeTuyaBaseDevice tuyaDevice = (LeTuyaBaseDevice) device;
            // Starts the asynchronous query and attaches an empty adapter, which onSuccess fills
            // through setUsers.
            loadShareUsers();
            shareAdapter = new ShareUserAdapter(this);
            tuayLvShare.setAdapter(shareAdapter);
        } else {
            finish();
            return;
        }

    }

    /**
     * Called from initData and again after each share that succeeds, so the list always reflects
     * the server's current answer.
     */
    private void loadShareUsers() {
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(deviceId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> list) {
                // The answer can arrive after the screen has begun closing, so views are left
                // untouched in that case.
                if (isFinishing()) return;
                // For example, two shared users show the list panel and hide the empty panel; zero
                // users do the reverse.
                if (list.size() > 0) {
                    tuayLlShareHas.setVisibility(View.VISIBLE);
                    tuayLlShareNo.setVisibility(View.GONE);
                    shareAdapter.setUsers(list);
                } else {
                    tuayLlShareHas.setVisibility(View.GONE);
                    tuayLlShareNo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Any error is shown just like an empty list, with no message to the user.
                tuayLlShareHas.setVisibility(View.GONE);
                tuayLlShareNo.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, and with allowEmptyInput false
     * MaterialDialog keeps the positive button disabled while the input is empty.
     */
    @OnClick(13182)
    public void onViewClicked() {
        new MaterialDialog.Builder(this)
                .theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT)
                .backgroundColor(getResources().getColor(R.color.public_theme_pager_bg))
                .title(getString(R.string.tuya_input_other_account))
                .content(getString(R.string.tuya_input_ohter_account_desc))
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull final MaterialDialog dialog, CharSequence input) {
                        // One-element list holding this screen's device id, passed to
                        // addShareWithHomeId as the devices to share.
                        List<String> sharedUserList = new ArrayList<String>();
                        sharedUserList.add(deviceId);
                        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                        // With no current family nothing is sent and no message is shown.
                        if (family == null) {
                            return;
                        }
                        // The typed text is sent as the other account, scoped by the current
                        // family id and TuyaHomeManager.countryCode.
                        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(family.getFamilyId(),
                                TuyaHomeManager.countryCode,
                                input.toString(),
                                sharedUserList, new ITuyaResultCallback<SharedUserInfoBean>() {
                                    @Override
                                    public void onSuccess(SharedUserInfoBean sharedUserInfoBean) {
                                        // Dismisses first, then reloads so the new user shows up
                                        // in the list.
                                        dialog.dismiss();
                                        loadShareUsers();
                                    }

                                    @Override
                                    public void onError(String s, String s1) {
                                        dialog.dismiss();
                                        // The first error string from the SDK follows the
                                        // failure text.
                                        ToastHelper.showToast(getString(R.string.tuya_op_fail_maohao) + s);
                                    }
                                });
                    }
                }).cancelable(false).canceledOnTouchOutside(false)
                .negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                .positiveText(R.string.tuya_ok)
                .negativeText(R.string.tuya_cancel)
                .show();
    }


}
