/*
 * Abstract base for React Native panel presenters. Subclasses supply device info, dp sending and
 * querying, and navigation, while this class wires platform and SDK events into a single
 * RNPanelEventManager. The constructor reads the share flag from the launching Activity's intent,
 * creates the manager, registers on the SDK event bus and registers a receiver for Bluetooth state
 * broadcasts. onDestroy undoes each of these steps and removes any gateway sub-device listener.
 * Alarm-timer and general bus events, Bluetooth on/off changes, pause/resume and sub-device dp
 * updates all flow into the manager, which sends them only after setReactContext has supplied a
 * live context.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.event.GeneralEventModel;
import com.tuya.smart.panel.base.event.IGeneralEvent;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.event.AlarmTimerEvent;
import com.syteno.stencil.event.type.AlarmTimerEventModel;

import java.util.List;
import java.util.Map;

/**
 * Implements AlarmTimerEvent and IGeneralEvent so that, once registered on the SDK event bus, the
 * two onEvent methods receive AlarmTimerEventModel and GeneralEventModel.
 */
public abstract class RNPanelPresenter extends BasePresenter implements AlarmTimerEvent, IGeneralEvent {

    public static final String TAG = "RNPanelPresenter";
    public static final String EXTRA_SHARE = "share";
    /**
     * Unlike the other menu types, this is an instance field rather than static, though its value
     * is equally fixed at 3.
     */
    public final int TYPE_MENU_GROUP = 3;
    /**
     * 单个设备 不支持群组
     */
    public static final int TYPE_MENU_DEV_UNSUPPORT_GROUP = 1;

    /**
     * 单个设备 支持群组
     */
    public static final int TYPE_MENU_DEV_SUPPORT_GROUP = 2;

    public static final int TYPE_MENU_SHARE = 4;

    /**
     * 群组的分享
     */
    public static final int TYPE_MENU_GROUP_SHARE = 5;

    /**
     * Mesh 单个设备 支持群组的
     */
    public static final int TYPE_MENU_MESH_SUPPORT_GROUP = 6;
    /**
     * 群组的界面
     */
    public static final int TYPE_MENU_MESH_GROUP = 7;

    /**
     * Mesh 单个设备 不支持群组的
     */
    public static final int TYPE_MENU_MESH_UNSUPPORT_GROUP = 8;

    /**
     * Must be non-null: initShareData reads its intent during construction.
     */
    protected final Activity mContext;
    /**
     * Created once in the constructor and never replaced; every event forwarded to JS passes
     * through it.
     */
    protected RNPanelEventManager mManager;

    /**
     * Set only by registerGateWay. onDestroy removes the sub-device listener only when this is
     * non-null.
     */
    private ITuyaGateway mGateWayDeviceByDevId;

    public abstract Object getDevInfo();

    public abstract WritableMap getDevInfo(DeviceBean deviceBean);

    public abstract String getTitle();

    /**
     * The default does nothing and never invokes the callback; subclasses that support dp queries
     * override it.
     */
    public void getDpsInfo(List<Integer> dpIds, IResultCallback callback) {

    }

    public abstract void getDp(String dps, IResultCallback callback);

    public abstract void send(String dps, IResultCallback result);

    public abstract void sendByInternet(String dps, IResultCallback result);

    public abstract void sendByIntranet(String dps, IResultCallback result);

    public void gotoBleAlarmActivity(String devId, String dpIds, int dpMin, int dpMax) {

    }

    /**
     * The default ignores the data and never invokes the result callback.
     */
    public void sendCustomOrderDpData(String jsonData, String code, IResultCallback result) {

    }

    public abstract void gotoDpAlarmActivity(String devId, String dpIds, int dpMin, int dpMax);

    public abstract void gotoMoreActivity();

    public abstract void gotoAlarmActivity(String type);

    public abstract int getMenuType();

    public abstract void getDeviceProperty(IPropertyCallback<Map> iPropertyCallback);

    public abstract void saveDeviceProperty(String dps, String code, IResultCallback iResultCallback);

    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches neither STATE_ON nor STATE_OFF, so
                    // no event is sent.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    L.d(TAG, "bluetooth state change:" + blueState);
                    // Intermediate states such as turning on or turning off fall through, so JS
                    // sees only the final on or off.
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            mManager.notifyBluetoothChanged(true);
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            mManager.notifyBluetoothChanged(false);
                            break;
                    }
            }
        }
    };

    public RNPanelPresenter(Activity context) {
        mContext = context;
        // Runs after mContext is assigned because it reads the Activity's intent. Bus and receiver
        // registration come after the manager is created, so incoming events always find mManager
        // set.
        initShareData();
        mManager = new RNPanelEventManager();
        TuyaSdk.getEventBus().register(this);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (mContext != null && mStatusReceive != null) {
            mContext.registerReceiver(mStatusReceive, filter);
        }
    }

    private void initShareData() {
        Intent intent = mContext.getIntent();
        // Defaults to false when the launching intent lacks the share extra.
        mShare = intent.getBooleanExtra(EXTRA_SHARE, false);
    }

    private boolean mShare;

    public RNPanelEventManager getRNPanelEventManager() {
        return mManager;
    }

    public boolean isShare() {
        return mShare;
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);

        if (mContext != null && mStatusReceive != null) {
            mContext.unregisterReceiver(mStatusReceive);
            // Clearing the field makes a second onDestroy skip unregisterReceiver, which throws
            // for a receiver that is no longer registered.
            mStatusReceive = null;
        }
        if (mGateWayDeviceByDevId != null) {
            mGateWayDeviceByDevId.unRegisterSubDevListener();
        }
        mManager.onDestroy();
    }

    @Override
    public void onEvent(AlarmTimerEventModel alarmTimerEventModel){
        mManager.alarmTimerUpdate();
    }

    public void onPause() {
        // Relies on the host calling onPause and onResume from its own lifecycle callbacks.
        mManager.sendEnterBackgroundEvent();
    }

    public void onResume() {
        mManager.sendEnterForegroundEvent();
    }

    public void registerGateWay(final String devId) {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
        // When devId is its own communication id, no gateway instance or listener is created and
        // the field keeps its previous value.
        if (TextUtils.equals(devId, deviceBean.getCommunicationId())) {
            return;
        }
        // The gateway is built for the parent's communication id, so its listener hears about
        // every sub-device under that parent.
        mGateWayDeviceByDevId = InnerDeviceCoreProxy.newGatewayInstance(InnerDeviceCoreProxy.getDeviceBean(devId).getCommunicationId());
        // Only dp updates are acted on; the add, remove, info and status callbacks are empty.
        ISubDevListener iSubDevListener = new ISubDevListener() {
            @Override
            public void onSubDevRemoved(String devId) {

            }

            @Override
            public void onSubDevAdded(String devId) {

            }

            @Override
            public void onSubDevInfoUpdate(String devId) {

            }

            @Override
            public void onSubDevStatusChanged(List<String> devOnline, List<String> devOffline) {

            }

            @Override
            public void onSubDevDpUpdate(String subDevId, String dpStr) {
                // forwards the dps of all sub devices nested below the registered device's node
                DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
                // The callback's own subDevId and dpStr are not used; the device registered under
                // devId is looked up again on every update.
                String pId = deviceBean.getCommunicationId();
                String pNodeId = deviceBean.getNodeId();
                // Without a parent node id there is no prefix to match, so nothing is forwarded.
                if (TextUtils.isEmpty(pNodeId)) {
                    return;
                }
                List<DeviceBean> subDeviceBeans = InnerDeviceCoreProxy.getSubDeviceBean(pId);
                for (DeviceBean deviceBean1 : subDeviceBeans) {
                    String nodeId = deviceBean1.getNodeId();
                    // Matches strict descendants by node-id prefix: with pNodeId "01", sub-devices
                    // "0102" and "010203" are forwarded, while "01" itself and "02" are not. Each
                    // forwards its cached dps serialised to JSON.
                    if (!pNodeId.equals(nodeId) && nodeId.startsWith(pNodeId)) {
                        mManager.publishSubDevDps(deviceBean1.getDevId(), JSON.toJSONString(deviceBean1.dps));
                    }
                }
            }
        };
        mGateWayDeviceByDevId.registerSubDevListener(iSubDevListener);
    }

    public void setReactContext(ReactContext reactContext) {
        // Until this is called with a live context, the manager drops every event.
        mManager.setReactContext(reactContext);
    }

    @Override
    public void onEvent(GeneralEventModel generalEventModel) {
        mManager.generalEvent(generalEventModel);
    }

}
