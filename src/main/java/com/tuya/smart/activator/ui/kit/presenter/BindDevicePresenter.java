/*
 * Base presenter for device binding screens; subclasses supply how configuration stops and how
 * failure is handled. The Wi-Fi name, password and token are read from the fragment's arguments at
 * construction. On each success the shared hooks update the view and record the device id, and the
 * first success is the only one that shows the find, bind and success tips.
 */
package com.tuya.smart.activator.ui.kit.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.ui.kit.R;
import com.tuya.smart.activator.ui.kit.constant.Constants;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.utils.CacheUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BindDevicePresenter extends BasePresenter {

    protected final Activity mActivity;
    protected final IBindDeviceView mView;

    protected String mSsid;
    protected String mPassword;
    protected String mToken;

    protected boolean mCancelConfigDialog = true;
    protected boolean mStop;

    /**
     * Ids of devices configured so far; its emptiness is how the hooks detect the first success.
     */
    protected List<String> mDevList;

    protected static final long CONFIG_TIME_OUT = 120L;

    /**
     * The fragment must already carry its arguments, because they are read only here.
     */
    public BindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        mView = view;
        mActivity = activity;
        mDevList = new ArrayList<String>();

        initBundleData(fragment);
    }

    /**
     * With no arguments bundle the SSID, password and token stay null.
     */
    private void initBundleData(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (null != bundle) {
            mSsid = bundle.getString("INTENT_CONFIG_DEV_SSID");
            mPassword = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
            mToken = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
        }
    }

    public abstract void stopConfig();

    /**
     * Clears mCancelConfigDialog before the progress animation starts.
     */
    public void startConfig() {
        mCancelConfigDialog = false;
        mView.showProgressAnimation();
    }

    public void confirmStopConfig() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title)
                , mActivity.getString(R.string.ty_add_stop), mActivity.getString(R.string.ty_confirm)
                , mActivity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    // Stops configuration before finishing the activity, so the subclass can end
                    // its work while the screen still exists.
                    @Override
                    public void onConfirmClick() {
                        stopConfig();
                        mActivity.finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

    }

    /**
     * 配网失败
     */
    public abstract void onConfigFailure(String code, String message);

    /**
     * 配网成功
     */
    protected void onConfigSuccess(String devId) {
        // Both hooks run before the id is added, so they still see an empty list on the first
        // success; moving the add above them would stop the first-device tips from ever showing.
        onBindSuccess(devId);

        onFindDevSuccess(devId);

        if (mDevList.isEmpty()) {
            mView.showSuccessView();
        }

        // Duplicates are not filtered, so reporting the same id twice adds it twice.
        mDevList.add(devId);


        // Runs on every success, not only the first.
        CacheUtil.cacheWifiInfo(mActivity, mSsid, mPassword);
    }

    /**
     * 绑定成功
     */
    protected void onBindSuccess(String devId) {
        // Saved under the prefix plus the SSID, for example the SSID "Home" gives the key
        // TY_WIFI_PASSWDHome; an empty or null SSID skips saving.
        if (!TextUtils.isEmpty(mSsid)) {
            PreferencesGlobalUtil.set(Constants.TY_WIFI_PASSWD + mSsid, mPassword);
        }

        if (mDevList.isEmpty()) {
            mView.showBindDeviceSuccessTip();
        }


    }

    /**
     * 搜索到设备
     */
    protected void onFindDevSuccess(String devId) {

        // When called from onConfigSuccess this shows the tip only for the first device, because
        // the id is added afterwards.
        if (mDevList.isEmpty()) {
            mView.showDeviceFindTip(devId);
        }
    }
}
