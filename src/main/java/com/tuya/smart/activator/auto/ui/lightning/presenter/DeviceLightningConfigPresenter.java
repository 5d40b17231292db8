/*
 * Drives the lightning scan screen. It starts the model's scan, receives each discovered device
 * through handleMessage, places it at a random non-overlapping spot for the view, and decides
 * where to go when the user continues. Each WHAT_ADD_DEVICE_SUCCESS message adds the bean to
 * mScanConfigBeans and sorts it by type: type 9 sets hasLightningWifi, and type 8 goes to
 * successBeans or limitBeans. openFindDevicePage reads those lists and the flag to open a find or
 * bind page, or to hand the lists to BindDeviceManager and show the success view.
 */
package com.tuya.smart.activator.auto.ui.lightning.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Message;

import com.tuya.smart.activator.auto.ui.auto.activity.LightningDeviceBindActivity;
import com.tuya.smart.activator.auto.ui.discover.activity.ScanConfigFindDeviceActivity;
import com.tuya.smart.activator.auto.ui.lightning.model.DeviceLightningConfigModel;
import com.tuya.smart.activator.auto.ui.lightning.view.ILightningConfig;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.activator.ui.kit.utils.CacheUtil;
import com.tuya.smart.activator.ui.kit.utils.UrlUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DeviceLightningConfigPresenter extends BasePresenter implements ILightningConfig.Presenter {

    /**
     * Display cap: buildRect returns null once this many entries, null ones included, are in
     * mDeviceRects.
     */
    private static final int MAX_SHOW_DEVICE = 8;
    /**
     * Height in dp of the band that devices are placed in; a tile's top lies in [0, 300 - 86) =
     * [0, 214) dp, so its bottom stays within 300 dp.
     */
    private static final int DEVICE_DISPLAY_RANGE = 300;
    /**
     * Tile size in dp; it is converted with dp2px before any pixel arithmetic.
     */
    private static final int DEVICE_DISPLAY_WIDTH = 60;
    private static final int DEVICE_DISPLAY_HEIGHT = 86;
    /**
     * Bound on random draws per device, so placement cannot loop forever when the area is crowded.
     */
    private static final int MAX_RECT_ATTEMPTS = 100;

    private DeviceLightningConfigModel mModel;

    private ILightningConfig.View mView;
    private Context mContext;

    private List<Rect> mDeviceRects;
    private List<DeviceScanConfigBean> mScanConfigBeans;
    /**
     * Set once any type-9 entry arrives; it chooses between the find/bind pages and the success
     * view.
     */
    private boolean hasLightningWifi;
    /**
     * Filled from type-8 entries and handed to BindDeviceManager by showSuccessResult.
     */
    private List<DeviceBean> successBeans;
    private List<TyDeviceActiveLimitBean> limitBeans;

    public DeviceLightningConfigPresenter(Context context, ILightningConfig.View view) {
        mContext = context;
        mView = view;
        // The model receives this presenter's handler, so its results come back through
        // handleMessage.
        mModel = new DeviceLightningConfigModel(context, mHandler);

        mDeviceRects = new ArrayList<>();
        mScanConfigBeans = new ArrayList<>();
        successBeans = new ArrayList<>();
        limitBeans = new ArrayList<>();
    }

    /**
     * Keeps drawing random rects until one overlaps none placed so far; gives up and returns null
     * after a bounded number of attempts.
     */
    private Rect buildAvailableRect() {
        // A null rect ends the loop at once and is returned as is. Example: if draws 1 to 99 all
        // overlap, draw 100 is still checked; if it overlaps too, attempts is 100 and null is
        // returned.
        Rect rect = buildRect();
        int attempts = 1;
        while (rect != null && intersect(rect)) {
            if (attempts >= MAX_RECT_ATTEMPTS) {
                return null;
            }
            rect = buildRect();
            attempts++;
        }
        return rect;
    }

    private Rect buildRect() {

        Rect rect = null;
        // Only an Activity can supply the screen width; otherwise, or once 8 slots are used, null
        // is returned.
        if (mContext instanceof Activity && mDeviceRects.size() < MAX_SHOW_DEVICE) {

            int worldWidth = WidgetUtils.getScreenWidth((Activity) mContext);
            // The left edge lies in [0, screenWidth - tileWidth), which keeps the whole tile on
            // screen.
            int x = new Random().nextInt(worldWidth - CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH));


            int worldHeight = DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT;
            // y is drawn in pixels from the 214 dp range, so the tile fits the 300 dp band.
            int y = new Random().nextInt(CacheUtil.dp2px(mContext, worldHeight));


            int right = x + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH);
            int bottom = y + CacheUtil.dp2px(mContext, DEVICE_DISPLAY_HEIGHT);

            rect = new Rect(x, y, right, bottom);
        }

        return rect;
    }

    private boolean intersect(Rect rect1) {
        for (Rect rect2 : mDeviceRects) {
            // Null entries from earlier failed placements are skipped. When Rect.intersect returns
            // true it also shrinks rect1 to the overlap, but buildAvailableRect then discards that
            // rect.
            if (rect2 != null && rect1.intersect(rect2)) {
                return true;
            }
        }
        return false;
    }

    private void showScanResult(DeviceScanConfigBean configBean) {
        Rect positionRect = buildAvailableRect();
        // A null rect (the limit is reached or no free spot was found) is still added, so the count
        // passed to the view keeps growing; intersect skips it.
        mDeviceRects.add(positionRect);
        mView.showScanResult(configBean, positionRect, mDeviceRects.size());
    }

    private void showSuccessResult(){
        BindDeviceManager.getInstance().setDeviceList(successBeans);
        BindDeviceManager.getInstance().setFailureList(limitBeans);
        mView.showSuccessView();
    }


    @Override
    public void cancelScanned() {
        // Cancels the lightning devices reported so far; nothing happens if there are none.
        mModel.cancelScannedDevices();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DeviceLightningConfigModel.WHAT_ADD_DEVICE_SUCCESS:
                // msg.obj is the Result the model built in resultSuccess, and its getObj is the
                // DeviceScanConfigBean.
                Result result = (Result) msg.obj;
                DeviceScanConfigBean configBean = (DeviceScanConfigBean) result.getObj();

                if (configBean != null) {
                    mScanConfigBeans.add(configBean);
                    showScanResult(configBean);

                    // Type 9 comes from the lightning search and type 8 from sub-device
                    // activation; a type-8 bean carries either a DeviceBean (success) or a limit
                    // bean (failure).
                    if (configBean.getDeviceType() == 9) {
                        hasLightningWifi = true;
                    } else if (configBean.getDeviceType() == 8) {
                        DeviceBean deviceBean = configBean.getDeviceBean();
                        if (deviceBean != null) {
                            successBeans.add(deviceBean);
                        } else {
                            TyDeviceActiveLimitBean errorRespBean = configBean.getErrorRespBean();
                            if (errorRespBean != null){
                                limitBeans.add(errorRespBean);
                            }
                        }
                    }
                }
                break;
        }
        // Control always continues to the base handler, for this message too.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public void openFindDevicePage() {
        // Example: two type-8 successes and no type 9 lead to showSuccessResult, while a single
        // type-9 entry opens the bind page without finishing this view. With no entries, nothing
        // happens.
        if (mScanConfigBeans.size() > 1) {
            if (hasLightningWifi) {
                ScanConfigFindDeviceActivity.openScanFindAction(mContext, mScanConfigBeans);
                mView.finishActivity();
            }else {
                showSuccessResult();
            }
        } else if (mScanConfigBeans.size() == 1) {
            if (hasLightningWifi) {
                LightningDeviceBindActivity.openLightningBindAction(mContext, mScanConfigBeans);
            }else {
                showSuccessResult();
            }
        }
    }

    public void openWebHelpPage() {
        // On success the help URL from getMethod_url is opened; on error the returned message is
        // shown as a toast; a null result does nothing.
        TyActivatorDeviceCoreKit.INSTANCE.getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(mContext, errorMsg);
            }

            @Override
            public void onSuccess(CommonConfigBean result) {
                if (result != null) {
                    UrlUtil.gotoHelpUrl(mContext, result.getMethod_url(), "");
                }
            }
        });
    }

    @Override
    public void startScan(String gwId) {
        mModel.startScanConfig(gwId);
        // Check shortly before the config timeout: fail if nothing was found, otherwise scan again
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mScanConfigBeans != null && mScanConfigBeans.isEmpty()) {
                    L.d("DeviceLightningConfigModel", "run: show TimeOutDialog");
                    mView.showScanFailure();
                } else {
                    // Restarting calls startScanConfig again and schedules a new check, so the
                    // cycle repeats every 115000 ms once any device has been found.
                    startScan(gwId);
                }
            }
        }, DeviceLightningConfigModel.CONFIG_TIME_OUT * 1000 - 5000);
    }

    @Override
    public void stopScan() {
        // Stops both model searches; only the first stop, whether from here or from onDestroy, has
        // an effect.
        mModel.stopScanConfig();
    }
}
