/*
 * Bridges one device to its web panel. It reads the device id and flags from the launching
 * Activity's intent, registers the TYSmart and TYNetwork JS bridge plugins, and forwards device
 * callbacks to the page as TY.Event.* events. Page requests for title, buttons and full screen are
 * posted to the UI thread. The event bus, plugins and device instance registered in the
 * constructor are released in onDestroy.
 */
package com.tuya.smart.panel_webview.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.panel_webview.R;
import com.tuya.smart.panel_webview.view.ISmartDeviceView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.GWDetailMenuBean;
import com.syteno.stencil.component.webview.jsbridge.CallBackContext;
import com.syteno.stencil.component.webview.jsbridge.PluginManager;

import java.util.ArrayList;

public class SmartDevicePresenter extends BasePresenter implements IDevListener {
    private static final String TAG = "SmartDevicePresenter ggg";
    protected Activity mContext;
    protected ISmartDeviceView mView;
    /**
     * Handler message codes; MSG_TOASTE carries the toast text as an int in arg1.
     */
    private static final int MSG_TASTE_MENU_CLICK = 1011;
    private static final int MSG_TOASTE = 1012;
    /**
     * Menu type values passed to the more-menu screen by getMenuType.
     */
    private static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;
    private static final int TYPE_MENU_DEV_SUPPORT_GROUP = 2;
    private static final int TYPE_MENU_SHARE = 4;

    private ITuyaDevice mDevice;
    /**
     * Set by a SelfRemove event so that onRemoved does not show the removal dialog.
     */
    private boolean isSelfRemove;
    /**
     * Virtual-device flag from the intent extra "isVDevice"; it skips the device listener and
     * blocks the more-menu.
     */
    private boolean mIsTasteDevice = false;
    protected String mProductId;
    protected String mVersion;

    public boolean isShare() {
        return mShare;
    }

    private boolean mShare;


    protected boolean mSupportGroup;
    protected String mDevId;

    public SmartDevicePresenter(Activity mContext, ISmartDeviceView smartDeviceDetailView) {
        this.mContext = mContext;
        this.mView = smartDeviceDetailView;
        // Must run first, because newDeviceInstance and initPlugin both use the mDevId it reads.
        initData();
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        initPlugin();
        if (!mIsTasteDevice) {
            initDeviceListener();
        }
        initUpgrade();
        // Needed so that onEvent(SelfRemove) is delivered; it is undone in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Sends the cached local-online flag to the page, e.g. {"state":true}; nothing is sent if the
     * device is not in the cache.
     */
    private void checkLocalOnline() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mView.getWebView().getCallBackContext().fireEvent("TY.Event.device.localState", String.format("{\"state\":%s}", deviceBean.getIsLocalOnline()));
            L.d(TAG, "checkLocalOnline: " + deviceBean.getIsLocalOnline());
        }
    }

    private void initDeviceListener() {
        mDevice.registerDevListener(this);
    }

    /**
     * The OTA auto-check only runs when the device exists in the core cache.
     */
    private void initUpgrade() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
                if (deviceBean != null) {
                    OTABaseCheckManager.autoCheck(mContext, mDevId);
                }
            }
        });
    }


    /**
     * Needs at least three components; alpha is fixed at 255, so {255,0,0} gives opaque red
     * 0xFFFF0000.
     */
    public void colorChange(Integer[] rgb) {
        mView.colorChange(Color.argb(255, rgb[0], rgb[1], rgb[2]));
    }

    /**
     * Share takes priority over group support: a shared device that supports groups still gets 4.
     */
    public int getMenuType() {
        if (mShare) {
            return TYPE_MENU_SHARE;
        }
        if (mSupportGroup) {
            return TYPE_MENU_DEV_SUPPORT_GROUP;
        }
        return TYPE_MENU_DEV_UNSUPPORT_GROUP;
    }

    public void gotoMoreActivity(Activity smartActivity) {
        // Virtual devices get a toast through the handler instead of opening the more-menu.
        if (mIsTasteDevice) {
            mHandler.sendEmptyMessage(MSG_TASTE_MENU_CLICK);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getMenuType());
        bundle.putString("extra_panel_dev_id", mDevId);
        // -1 marks that the screen is opened for a single device rather than a group.
        bundle.putLong("extra_panel_group_id", -1);
        bundle.putString("extra_panel_name", mView.getDeviceTitle());
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(smartActivity, "panelAction", bundle);
        UrlRouter.execute(urlBuilder);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TASTE_MENU_CLICK:
                ToastUtil.shortToast(mContext, R.string.taste_device_support);
                return true;
            case MSG_TOASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                return true;
        }
        // Codes not handled here fall through to the base presenter.
        return super.handleMessage(msg);
    }

    /**
     * Absent boolean extras default to false, and absent strings come back null.
     */
    protected void initData() {
        mDevId = mContext.getIntent().getStringExtra("devId");
        mVersion = mContext.getIntent().getStringExtra("version");
        mShare = mContext.getIntent().getBooleanExtra("share", false);
        mProductId = mContext.getIntent().getStringExtra("productId");
        mSupportGroup = mContext.getIntent().getBooleanExtra("supportGroup", false);
        mIsTasteDevice = mContext.getIntent().getBooleanExtra("isVDevice", false);
    }

    public void initPlugin() {
        // Both plugins are registered under names that onDestroy later unregisters; TYSmart also
        // gets this presenter, the device and the virtual flag.
        PluginManager.registerPluginwithParam("TYSmart",
                TuyaGWDetailProxy.class, mView.getWebView(), this, mDevId, mDevId, mDevice, mIsTasteDevice);
        PluginManager.registerPluginwithParam("TYNetwork",
                TuyaNetWorkProxy.class, mView.getWebView(), mDevId, mDevId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Null check guards the device instance before releasing it.
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        PluginManager.unregisterPlugin("TYSmart");
        PluginManager.unregisterPlugin("TYNetwork");
        ToastUtil.cancel();
    }

    @Override
    public void onDevInfoUpdate(String s) {
        L.d(TAG, "onDevInfoUpdate: devId " + s);
        // The payload is empty, so the page has to query device info again itself.
        CallBackContext.fireEvent(mView.getWebView(), "TY.Event.deviceChange", "");
    }

    @Override
    public void onDpUpdate(String s, String s1) {
        L.d(TAG, "onDpUpdate: devId: " + s + " dps: " + s1);
        // The dps string from the callback is forwarded to the page unchanged.
        CallBackContext.fireEvent(mView.getWebView(), "TY.Event.DP.dataChange", s1);
    }

    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    @Override
    public void onNetworkStatusChanged(String s, boolean b) {
        L.d(TAG, "onNetworkStatusChanged: devId " + b);
        // The boolean is formatted straight into JSON, e.g. {"state":false}, and the local-online
        // state is then reported as well.
        mView.getWebView().getCallBackContext().fireEvent("TY.Event.network.state", String.format("{\"state\":%s}", b));
        checkLocalOnline();
    }

    @Override
    public void onRemoved(String s) {
        L.d(TAG, "onRemoved: devId " + s);
        // The removal dialog on the home screen is shown only when the removal was not
        // self-initiated and the activity is not already finishing.
        if (!isSelfRemove && !mContext.isFinishing()) {
            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
            UrlRouter.execute(urlBuilder);
        }
    }

    @Override
    public void onStatusChanged(String s, boolean b) {
        L.d(TAG, "onStatusChanged: devId " + b);
        mView.getWebView().getCallBackContext().fireEvent("TY.Event.device.state", String.format("{\"state\":%s}", b));
        checkLocalOnline();
    }

    /**
     * Posted with runOnUiThread so it can be called from any thread; the same applies to the
     * button setters below.
     */
    public void setFullScreen(final boolean isFullScreen) {
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mView.setFullScreen(isFullScreen);
            }
        });
    }

    public void setLeftButton(final String title, final boolean showBack, final String showTextOrIcon) {

        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mView.updateLeftButton(title, showBack, showTextOrIcon);
            }
        });
    }

    public void setRightButton(final ArrayList<GWDetailMenuBean> rightButton) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRightMenuList(rightButton);
            }
        });
    }

    /**
     * Updates the title on the UI thread; empty titles are ignored.
     *
     * @param titleName
     */
    public void setTitle(final String titleName) {
        if (!TextUtils.isEmpty(titleName)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.updateTitle(titleName);
                }
            });
        }
    }
}
