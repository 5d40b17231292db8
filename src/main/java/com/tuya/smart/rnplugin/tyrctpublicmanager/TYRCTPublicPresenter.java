/*
 * Lets a React Native panel keep its activity's screen on and tracks the latest battery state. The
 * constructor subscribes to the SDK event bus, and each battery event replaces the stored model
 * that getInfo returns. A battery broadcast receiver can be registered by name. onDestroy undoes
 * all three: it removes the receiver, clears the screen flag and unsubscribes from the bus.
 */
package com.tuya.smart.rnplugin.tyrctpublicmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.rnplugin.tyrctpublicmanager.receiver.BatteryReceiver;
import com.syteno.stencil.event.BatteryChangedEvent;
import com.syteno.stencil.event.type.BatteryEventModel;

public class TYRCTPublicPresenter extends BasePresenter implements BatteryChangedEvent {

    protected final Activity mActivity;
    private BatteryReceiver mBatteryReceiver;
    private BatteryEventModel mBatteryInfo;
    public static final String RECEIVER_BATTERY = "receiver_battery";

    public TYRCTPublicPresenter(Activity activity){
        this.mActivity = activity;
        // A default model is created so getInfo never returns null before the first event arrives.
        this.mBatteryInfo = new BatteryEventModel();
        TuyaSmartSdk.getEventBus().register(this);
    }

    private synchronized void acquireWakeLock() {
        if (mActivity != null) {
            // Window flags are changed on the UI thread, so these methods can be called from any
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
    }

    private synchronized void releaseWakeLock() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
    }

    /**
     * When isOn is true, FLAG_KEEP_SCREEN_ON is added to the activity window; when false, it is
     * cleared.
     */
    public void cpuAlwaysOn(boolean isOn) {
        if (isOn) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
    }

    public BatteryEventModel getInfo() {
        return mBatteryInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs before unsubscribing from the bus, and unregisterReceiver is a no-op if
        // nothing was registered.
        unregisterReceiver(RECEIVER_BATTERY);
        releaseWakeLock();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(BatteryEventModel eventModel) {
        // The stored model is replaced as a whole by the latest event instead of being merged.
        this.mBatteryInfo = eventModel;
    }

    public void registerReceiver(String receiverName) {
        // Only the battery name is supported, and the null check makes a repeat registration a
        // no-op.
        if (TextUtils.equals(receiverName, RECEIVER_BATTERY) && mBatteryReceiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            mBatteryReceiver = new BatteryReceiver();
            mActivity.registerReceiver(mBatteryReceiver, filter);
        }
    }

    public synchronized void unregisterReceiver(String receiverName) {
            if (TextUtils.equals(receiverName, RECEIVER_BATTERY) && mBatteryReceiver != null) {
                mActivity.unregisterReceiver(mBatteryReceiver);
                // Clearing the field allows a later re-registration and makes a second unregister
                // do nothing.
                mBatteryReceiver = null;
            }
    }
}
