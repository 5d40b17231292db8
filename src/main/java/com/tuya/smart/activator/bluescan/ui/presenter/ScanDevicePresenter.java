/*
 * Gates BLE device scanning on hardware support, Bluetooth, location permission and the GPS
 * provider. It also runs two one-shot timers that tell the view when no device has been found. The
 * constructor registers a Bluetooth state receiver on the activity that forwards only the off
 * state to the view. destory unregisters that receiver and cancels both timers. The caller starts
 * the timers separately, and they share the disposable fields that stopFindDeviceTimeout reads.
 */
package com.tuya.smart.activator.bluescan.ui.presenter;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IScanDeviceView;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.BLEUtil;
import com.syteno.stencil.utils.CheckPermissionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScanDevicePresenter {
    private static final String TAG = "ScanDevicePresenter";
    private IScanDeviceView mView;
    private Activity mActivity;
    /**
     * Created lazily by getReceiver and kept so destory unregisters the same instance the
     * constructor registered.
     */
    private BroadcastReceiver mStatusReceive;

    /**
     * Hold the subscriptions of the 5-second and 60-second timers so they can be cancelled before
     * firing.
     */
    private Disposable disposable5s;
    private Disposable disposable2min;
    private CheckPermissionUtils checkPermission;
    public ScanDevicePresenter(IScanDeviceView view, Activity activity) {
        this.mView = view;
        this.mActivity = activity;
        checkPermission = new CheckPermissionUtils(activity);
        activity.registerReceiver(getReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private BroadcastReceiver getReceiver() {
        if (mStatusReceive == null) {
            mStatusReceive = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Returns early on a null intent or action before switching on it.
                    if (intent == null || intent.getAction() == null) return;

                    switch (intent.getAction()) {
                        case BluetoothAdapter.ACTION_STATE_CHANGED:
                            // A missing extra defaults to 0, which matches neither handled state
                            // and is ignored.
                            int bluState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                            L.d(TAG, "bluetooth state change:" + bluState);
                            switch (bluState) {
                                case BluetoothAdapter.STATE_OFF:
                                    //关闭
                                    mView.bluetoothClose();
                                    break;

                                // Bluetooth turning on triggers nothing here, and any other state
                                // is ignored too.
                                case BluetoothAdapter.STATE_ON:
                                    break;
                            }
                    }
                }
            };
        }
        return mStatusReceive;
    }

    /**
     * Request codes passed with the permission and Bluetooth-enable requests, so their results can
     * be told apart.
     */
    public static final int REQUEST_CODE_FOR_PERMISSION = 222;
    public static final int REQUEST_OPEN_BLE = 1234;

    public void checkPermission() {
        // The checks short-circuit: if BLE is unsupported or not enabled, the permission check is
        // never reached and nothing else happens.
        if (PermissionUtil.isBleSupported(mActivity) && BLEUtil.checkBLEEnabled(mActivity, REQUEST_OPEN_BLE)) {
            if (checkPermission.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_FOR_PERMISSION)) {
                //如果判断定位服务开启,才开始扫描
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // Scanning starts only when the GPS provider is on; a null LocationManager counts
                // as off.
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mView.startScan();
                } else {
                    //没有定位服务,去获取
                    FamilyDialogUtils.showDefaultConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                            mActivity.getString(R.string.bleconfig_open_gps_tip), new FamilyDialogUtils.ConfirmAndCancelListener() {
                                @Override
                                public void onConfirmClick() {
                                    //进入设置系统设置界面
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Opens the location settings for a result; this method does
                                    // not restart the scan afterwards.
                                    mActivity.startActivityForResult(intent,2020);
                                }

                                @Override
                                public void onCancelClick() {
                                    //让设备列表关闭
                                    mActivity.finish();
                                }
                            });
                }
            }
        }
    }

    /**
     * 注销广播并停止超时计时
     */
    public void destory() {
        // Removes the receiver registered in the constructor, then cancels the timers so neither
        // fires after this.
        mActivity.unregisterReceiver(mStatusReceive);
        stopFindDeviceTimeout();
    }

    /**
     * True only when the target category lists two or more link modes. A null category, a null or
     * empty list, or a single mode gives false; for example, two modes give true and one gives
     * false.
     */
    public boolean hasMutiLinkModes() {
        List<Integer> linkModes = null;
        if (ActivatorContext.INSTANCE.getTargetActivatorCategory() != null) {
            linkModes = ActivatorContext.INSTANCE.getTargetActivatorCategory().getLinkModeTypes();
        }
        if (linkModes != null && !linkModes.isEmpty() && linkModes.size() != 1) {
            return true;
        }
        return false;
    }

    /**
     * 5秒未找到设备input
     */
    public static final int NO_FIND_DEVICE_DELAY_TIME_BOTTOM_VIEW = 5 * 1000;
    /**
     * 60秒未找到设备input
     */
    public static final int NO_FIND_DEVICE_DELAY_TIME_TIMEOUT = 60 * 1000;

    public void startFindDeviceTimeout() {
        // Observable.timer emits once after 60 seconds, then completes, and results are observed
        // on the main thread. A second call overwrites disposable2min, so stopFindDeviceTimeout
        // only cancels the latest timer.
        Observable.timer(NO_FIND_DEVICE_DELAY_TIME_TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored at subscription time, so the timer can be cancelled before it
                        // fires.
                        disposable2min = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // do nothing here
                    }

                    @Override
                    public void onError(Throwable e) {
                        // do nothing here
                    }

                    @Override
                    public void onComplete() {
                        // Disposing after completion leaves the subscription disposed, so
                        // stopFindDeviceTimeout skips it.
                        disposable2min.dispose();
                        //显示超时没扫描到的view
                        mView.showNoDeviceFind();
                    }
                });
    }

    public void startFindDeviceTimeout5s() {
        // Works like the 60-second timer but fires after 5 seconds and calls showNoDeviceFind5s.
        // The two timers are independent and can both run at once.
        Observable.timer(NO_FIND_DEVICE_DELAY_TIME_BOTTOM_VIEW, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable5s = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // do nothing here
                    }

                    @Override
                    public void onError(Throwable e) {
                        // do nothing here
                    }

                    @Override
                    public void onComplete() {
                        disposable5s.dispose();
                        //显示5s没扫描到的view
                        mView.showNoDeviceFind5s();
                    }
                });
    }

    public void stopFindDeviceTimeout() {
        // The null and disposed checks let this run before any timer started, or after one fired,
        // without effect.
        if (disposable5s != null && !disposable5s.isDisposed()) {
            disposable5s.dispose();
        }
        if (disposable2min != null && !disposable2min.isDisposed()) {
            disposable2min.dispose();
        }
    }

}
