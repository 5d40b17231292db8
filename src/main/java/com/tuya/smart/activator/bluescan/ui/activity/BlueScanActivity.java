package com.tuya.smart.activator.bluescan.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.adapter.BlueScanDeviceAdapter;
import com.tuya.smart.activator.bluescan.ui.base.ScanDeviceActivity;
import com.tuya.smart.activator.bluescan.ui.presenter.BlueScanDevicePresenter;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Bluetooth scan page: the devices found nearby (BlueScanDevicePresenter), "add" on a row or "add all", each
 * row's pairing state; "next" goes on to the success page. The Wi-Fi and token come from the reset guide (bundle
 * "ssid", "password", "token"), or from the Wi-Fi input a Bluetooth + Wi-Fi device asks for.
 */
public class BlueScanActivity extends ScanDeviceActivity implements IBlueScanDeviceView {
    private BlueScanDevicePresenter mBluePresenter;
    private String mSsid;
    private String mPassword;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSsid = extras.getString("ssid");
            mPassword = extras.getString("password");
            mToken = extras.getString("token");
        }
        mBluePresenter = new BlueScanDevicePresenter(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mBluePresenter.stopBlueScan();
        mBluePresenter.stopActivate();
        super.onDestroy();
    }

    @Override
    public void startScan() {
        super.startScan();
        rippleView.startRippleAnimation();
        mBluePresenter.startBlueScan();
    }

    @Override
    protected BlueScanDeviceAdapter getAdapter() {
        return new BlueScanDeviceAdapter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BlueScanDevicePresenter.REQUESTCODE_WIFI_PWD && resultCode == RESULT_OK && data != null) {
            mSsid = data.getStringExtra("ssid");
            mPassword = data.getStringExtra("psw");
            mBluePresenter.startActivateContinue();
        }
    }

    // ---- the list's clicks and the page's buttons

    @Override
    public void onChildClick(int position) {
        List<TyDiscoverDeviceData> data = getAllData();
        if (position >= 0 && position < data.size() && (data.get(position).getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE
                || data.get(position).getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE)) {
            mBluePresenter.startActivate(data.get(position));
        }
    }

    @Override
    public void onItemDeviceTimeOut(int position) {
        activateFailure(position, getString(R.string.ty_activator_add_device_failure));
    }

    @Override
    public void clickAddAllDevice() {
        mBluePresenter.startAllDeviceActivate();
    }

    /** "Next": on to the success page with the added devices (asking first while some are still being added). */
    @Override
    protected void goNextStep() {
        mBluePresenter.finishActivityLogicNextStep();
    }

    /** Leaving: asks first while devices are being added or wait to be. */
    @Override
    protected void clickBack() {
        mBluePresenter.finishActivityLogic();
    }

    @Override
    public void clickCannotSearchDevice() {
        finish();
    }

    @Override
    public void onClickTimeout() {
        startScan();
    }

    @Override
    public void onClickAddManaul() {
        finish();
    }

    @Override
    protected Object getFillingPointData() {
        Map<String, Object> map = new HashMap<>();
        map.put("linkMode", 7);
        map.put("category", ActivatorContext.INSTANCE.getTargetActivatorCategory());
        return map;
    }

    // ---- IBlueScanDeviceView

    @Override
    public List<TyDiscoverDeviceData> getAllData() {
        return mAdapter.getDataList();
    }

    @Override
    public void isFindDevice(TyDiscoverDeviceData deviceBean) {
        hasDeviceAnim();
        mAdapter.addData(deviceBean);
        refreshCurrentDevicesNum(mAdapter.getItemCount(), mAdapter.getItemCount());
        showOrHideAllActivate(true);
    }

    @Override
    public void processDeviceStatus(List<TyDiscoverDeviceData> devices) {
        for (TyDiscoverDeviceData device : devices) {
            mAdapter.setState(device.getPositionInList(), TyDeviceStateEnum.DEVICE_PROCESS_STATE, null);
        }
    }

    @Override
    public void startDeviceActivate(List<TyDiscoverDeviceData> devices) {
        processDeviceStatus(devices);
    }

    /** "Add all": every row still to add (or to try again) waits its turn. */
    @Override
    public void startAllDeviceActivate() {
        showOrHideAllActivate(false);
        for (TyDiscoverDeviceData device : getAllData()) {
            if (device.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE || device.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE) {
                mAdapter.setState(device.getPositionInList(), TyDeviceStateEnum.DEVICE_PROCESS_STATE, null);
            }
        }
    }

    @Override
    public void stopAllActivate() {
        mBluePresenter.stopBlueScan();
        rippleView.stopRippleAnimation();
    }

    @Override
    public void activateSuccess(int position) {
        mAdapter.setState(position, TyDeviceStateEnum.DEVICE_COMPLETE_STATE, null);
        configSuccessDevice();
    }

    @Override
    public void activateFailure(int position, String error) {
        mAdapter.setState(position, TyDeviceStateEnum.DEVICE_FAIL_STATE, error);
    }

    @Override
    public void activateCanRetry(int position, String error) {
        mAdapter.setState(position, TyDeviceStateEnum.DEVICE_RETRY_STATE, error);
    }

    @Override
    public void activateCancel(int position) {
        mAdapter.setState(position, TyDeviceStateEnum.DEVICE_ADD_STATE, null);
    }

    @Override
    public void activateByMultBle(int position, String tip) {
        mAdapter.setState(position, TyDeviceStateEnum.DEVICE_COMPLETE_STATE, tip);
        configSuccessDevice();
    }

    @Override
    public void showNextBtn() {
        configSuccessDevice();
    }

    @Override
    public String getWifiName() {
        return mSsid;
    }

    @Override
    public String getWifiPwd() {
        return mPassword;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void resetWifiNamePwdAndToken() {
        mSsid = null;
        mPassword = null;
        mToken = null;
    }
}
