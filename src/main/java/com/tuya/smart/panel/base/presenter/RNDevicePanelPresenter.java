/*
 * Connects one device id to a React Native panel. It builds a device handle and a gateway handle,
 * and forwards their callbacks (DP reports, online and local-online state, removal, sub-device
 * changes) to the inherited mManager. Panel commands go back out through mDevice. The constructor
 * builds the handles with updateTuyaDevice before starting the upgrade check, and a relink event
 * for a non-BLE device rebuilds them. getDevInfo(DeviceBean) flattens a bean into the WritableMap
 * the panel reads, and the alarm methods route to alarm screens with bundles keyed by mDevId.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panel.reactnative.utils.TypesUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.IGotoAlarm;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.action.OTAUpgradeManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.RNPanelBusiness;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IExtDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.DpsInfoBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.DeviceRelinkEvent;
import com.syteno.stencil.event.ScanEvent;
import com.syteno.stencil.event.type.DevRelinkEventModel;
import com.syteno.stencil.event.type.ScanEventModel;
import com.syteno.stencil.global.model.SyteNoTasteDevice;

import java.util.List;
import java.util.Map;

/**
 * Device panel presenter
 */
public class RNDevicePanelPresenter extends RNPanelPresenter implements ScanEvent, DeviceRelinkEvent,
        IGotoAlarm {

    /**
     * Message codes read by handleMessage: MSG_TASTE_MENU_CLICK is posted by
     * isTasteDeviceMoreClick, and MSG_TASTE shows the string resource id carried in arg1.
     */
    private static final int MSG_TASTE_MENU_CLICK = 1010;
    private static final int MSG_TASTE = 1011;
    private static final String TAG = "RNDevicePanelPresenter";

    /**
     * Replaced on every updateTuyaDevice call, so send, getDp and the other command methods always
     * go to the newest instance.
     */
    private ITuyaDevice mDevice;
    private final String mDevId;
    /**
     * Copied from the DeviceBean in updateTuyaDevice and passed to the upgrade check; it keeps its
     * previous value when the bean is missing.
     */
    private boolean mShare;
    protected OTAUpgradeManager mUpgradeManager;
    private ITuyaGateway mGateWayDevice;
    /**
     * Assigned only after the two-argument constructor has finished, so the updateTuyaDevice call
     * made during construction reads false here.
     */
    private boolean mIsTasteDevice = false;
    /**
     * Set by onEvent(SelfRemove) and never cleared; once true, onRemoved shows no dialog for the
     * rest of this presenter's life.
     */
    private boolean isSelfRemove;

    /**
     * mDevId must be assigned before updateTuyaDevice, which reads it. initUpgrade runs afterwards
     * so it sees the mShare value that updateTuyaDevice copied from the bean.
     */
    public RNDevicePanelPresenter(Activity activity, String devId) {
        super(activity);
        mDevId = devId;
        updateTuyaDevice();

        initUpgrade();

    }

    /**
     * Does nothing when the device is no longer in the cache, so no local-online state is
     * published for a missing device.
     */
    private void checkLocalOnline(String devId){
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
        if (deviceBean != null){
            mManager.notifyDevLocalOnline(deviceBean.getIsLocalOnline());
        }
    }

    /**
     * A null or empty tag or message is dropped silently. Long text is split because a single log
     * call may truncate it: a 7000-character message logs 3072, then 3072, then the remaining 856
     * after the loop.
     */
    public static void e(String tag, String message) {
        if (tag != null && tag.length() != 0 && message != null && message.length() != 0) {
            if ((long)message.length() <= 3072L) {
                L.e(tag, message);
            } else {
                // log in chunks of 3072 characters
                while(message.length() > 3072) {
                    String cutMsg = message.substring(0, 3072);
                    message = message.substring(3072);
                    L.e(tag, cutMsg);
                }

                L.e(tag, message);
            }
        }

    }

    /**
     * Registers on the current mDevice; every callback is forwarded to mManager, and the online
     * callbacks also refresh local-online state.
     */
    private void initDeviceListener() {
        mDevice.registerDevListener(new IExtDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                mManager.deviceChanged();
            }

            @Override
            public void onDpUpdate(String devId, DpsInfoBean dpsInfoBean) {
                // A report without a bean is ignored, so nothing is published for it.
                if (dpsInfoBean == null) {
                    return;
                }
                String toPublishDps = dpsInfoBean.getDps();
                // A report whose id equals mDevId belongs to this device, and the same string goes
                // to both publish calls, one with timing and source and one without. Any other id
                // is forwarded as a sub-device report.
                if(TextUtils.equals(devId, mDevId)) {
                    Map dpsTime = dpsInfoBean.getDpsTime();
                    int dpsSource = dpsInfoBean.getDpsSource();
                    L.i("<==>", "Report dps = " + toPublishDps + ", dpsTime = " + dpsTime + ", dpsSource = " + dpsSource);
                    mManager.publishDpsWithTime(toPublishDps, dpsTime, dpsSource);
                    mManager.publishDps(toPublishDps);
                } else {
                    L.i("<==>", "Report sub dev dps：" + toPublishDps);
                    mManager.publishSubDevDps(devId, toPublishDps);
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                mManager.networkChanged(status);
                checkLocalOnline(devId);
            }

            @Override
            public void onRemoved(String s) {
                L.d(TAG, "onRemoved" + s);
                // With no self-removal flagged, the removed dialog is requested through the "home"
                // route only while the activity is not finishing and some activity is in the
                // foreground.
                if (!isSelfRemove){
                    if(!mContext.isFinishing() && ActivityStackUtil.getForeActivity() != null) {//不在后台显示 DeviceRemovedDialog
                        UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                        urlBuilder.putString("event_type", "show_dialog");
                        urlBuilder.putString("dialog_id", "devRemove");
                        urlBuilder.putString("dialog_txt", (mContext.getString(R.string.device_has_unbinded)));
                        UrlRouter.execute(urlBuilder);
                    }
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                mManager.notifyDevOnline(online);
                checkLocalOnline(devId);
            }

        });
    }

    /**
     * Each call creates a fresh gateway instance for mDevId and overwrites the field, so only the
     * newest instance's listener is unregistered later.
     */
    private void initGateWay() {
        mGateWayDevice = InnerDeviceCoreProxy.newGatewayInstance(mDevId);
        ISubDevListener mISubDevListener = new ISubDevListener() {
            @Override
            public void onSubDevAdded(String devId) {
                DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getDeviceBean(devId);
                mManager.publishSubDevAddOrRemove(devId, "add", getDevInfo(subDeviceBeanByNodeId)); //拿到子设备Id
            }

            @Override
            public void onSubDevDpUpdate(String devId, String dps) {
                // This callback receives a node id rather than a device id, so it is resolved
                // through the gateway; unknown nodes are dropped. The gateway's is433Wifi flag
                // picks which publish channel receives the DPs.
                DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, devId);
                if (subDeviceBeanByNodeId != null) {
                    String subDevId = subDeviceBeanByNodeId.getDevId();
                    DeviceBean gateWay = InnerDeviceCoreProxy.getDeviceBean(mDevId);
                    if (gateWay.is433Wifi()) {
                        mManager.publishWifiSubDevDpDataChange(subDevId, dps);
                    } else {
                        mManager.publishSubDevDps(subDevId, dps);
                    }
                }
            }

            @Override
            public void onSubDevInfoUpdate(String devId) {
                DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getDeviceBean(devId);
                mManager.publishSubInfoUpdate(devId, getDevInfo(subDeviceBeanByNodeId));
            }

            @Override
            public void onSubDevRemoved(String devId) {
                DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getDeviceBean(devId);
                mManager.publishSubDevAddOrRemove(devId, "rm", getDevInfo(subDeviceBeanByNodeId));
            }

            // Online and offline node lists are handled identically: each known node republishes
            // its full info, so the online flag the panel sees comes from the cached bean.
            @Override
            public void onSubDevStatusChanged(List<String> devIds, List<String> offLineList) {
                for (String nodeId : devIds) {
                    DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, nodeId);
                    if (subDeviceBeanByNodeId != null) {
                        mManager.publishSubInfoUpdate(subDeviceBeanByNodeId.getDevId(), getDevInfo(subDeviceBeanByNodeId));

                    }
                }
                for (String nodeId : offLineList) {
                    DeviceBean subDeviceBeanByNodeId = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, nodeId);
                    if (subDeviceBeanByNodeId != null) {
                        mManager.publishSubInfoUpdate(subDeviceBeanByNodeId.getDevId(), getDevInfo(subDeviceBeanByNodeId));
                    }
                }
            }
        };
        mGateWayDevice.registerSubDevListener(mISubDevListener);
    }

    /**
     * The upgrade call is posted through runOnUiThread, which runs it at once when already on the
     * UI thread. isBLEDevice and mShare are read at run time.
     */
    private void initUpgrade() {
        mUpgradeManager = new OTAUpgradeManager();
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgradeManager.upgrade(mContext, mDevId, isBLEDevice(), mShare);
            }
        });
    }

    /**
     * True only when the bean exists and its ability equals 5; a missing bean gives false.
     */
    private boolean isBLEDevice() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return deviceBean != null && deviceBean.getAbility() == 5;
    }

    private boolean isDevExist() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return deviceBean != null;
    }

    private boolean isSupportGroup(){
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return deviceBean != null && deviceBean.isSupportGroup();
    }

    /**
     * Side effect: for a taste device it queues the toast message before returning true, so
     * callers get both the flag and the toast.
     */
    private boolean isTasteDeviceMoreClick() {
        if (mIsTasteDevice) {
            mHandler.sendEmptyMessage(MSG_TASTE_MENU_CLICK);
        }
        return mIsTasteDevice;
    }

    private boolean isZigbeeSub(){
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (deviceBean != null){
            return deviceBean.isZigBeeSubDev();
        }
        return false;
    }

    /**
     * This is called again on every relink event for a non-BLE device. Each call creates a new
     * device and gateway instance and registers new listeners. The earlier mDevice is destroyed
     * and the earlier gateway listener is unregistered first.
     */
    private void updateTuyaDevice() {
        // The bean is fetched first so mShare can be refreshed. The device listener is registered
        // only when mIsTasteDevice is false, while the gateway listener is always registered.
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        if (mGateWayDevice != null) {
            mGateWayDevice.unRegisterSubDevListener();
        }
        mDevice = InnerDeviceCoreProxy.newDeviceInstance(mDevId);
        if (deviceBean != null){
            mShare = deviceBean.getIsShare();
        }
        if (!mIsTasteDevice){
            initDeviceListener();
        }
        initGateWay();
    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        if (!isDevExist()) {
            callback.onError("11002", "device is removed");
            return;
        }
        RNPanelBusiness rnPanelBusiness = new RNPanelBusiness();
        rnPanelBusiness.getDeviceProperty(0, mDevId, new Business.ResultListener<Map>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Map dataInfo, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Map dataInfo, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess(dataInfo);
                }
            }
        });

    }

    @Override
    public void getDp(String dp, IResultCallback callback) {
        mDevice.getDp(dp, callback);
    }

    @Override
    public void getDpsInfo(List<Integer> dps, IResultCallback callback) {
        mDevice.getInitiativeQueryDpsInfoWithDpsArray(dps, callback);
    }

    /**
     * Sharing wins over group support: a shared device that supports groups returns 4, an owned
     * group-capable one 2, and anything else, including a missing bean, 1.
     */
    @Override
    public int getMenuType() {
        if(isShare()) {
            return 4;
        }
        if(isSupportGroup()) {
            return 2;
        }
        return 1;

    }

    @Override
    public String getTitle() {
        // Returns an empty string rather than null when the device is not cached.
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (deviceBean == null) {
            return "";
        } else {
            return deviceBean.getName();
        }
    }

    /**
     * Both the gateway and device extras carry mDevId, because this presenter serves a single
     * device id.
     */
    @Override
    public void gotoAlarmActivity(String dp) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "alarm", bundle));
    }

    /**
     * Routes to "bleAlarm"; the WithFilter variant differs only by adding enableFilter from
     * canEdit.
     */
    @Override
    public void gotoBleAlarmActivity(String dp, String taskName, int type, int color){
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name",taskName);
        bundle.putInt("extra_repeat_mode",type);
        bundle.putInt("extra_title_background_color",color);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivityWithFilter(String dp, String taskName, int type, boolean canEdit, int color){
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", canEdit);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name",taskName);
        bundle.putInt("extra_repeat_mode",type);
        bundle.putInt("extra_title_background_color",color);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    /**
     * Same bundle as the BLE variant but routed to "newAlarm"; the WithFilter variant below also
     * adds enableFilter.
     */
    @Override
    public void gotoDpAlarmActivity(String dp, String taskName, int type, int color){
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name",taskName);
        bundle.putInt("extra_repeat_mode",type);
        bundle.putInt("extra_title_background_color",color);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivityWithFilter(String dp, String taskName, int type, boolean canEdit, int color){
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", canEdit);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name",taskName);
        bundle.putInt("extra_repeat_mode",type);
        bundle.putInt("extra_title_background_color",color);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public void gotoMoreActivity() {
        // Arguments are evaluated left to right, so the taste-device toast is queued before
        // getMenuType and getTitle are read and the screen opens.
        PanelUtil.gotoMoreActivity(mContext, isTasteDeviceMoreClick(), getMenuType(),mDevId, getTitle(), -1L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TASTE_MENU_CLICK:
                ToastUtil.showToast(mContext, R.string.taste_device_support);
                break;
            case MSG_TASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * The superclass teardown runs first. mDevice is not null-checked because the constructor
     * always assigns it through updateTuyaDevice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDevice.onDestroy();
        if (mGateWayDevice != null){
            mGateWayDevice.unRegisterSubDevListener();
        }
        if (mUpgradeManager != null) {
            mUpgradeManager.onDestroy();
        }
        ToastUtil.cancel();
    }

    /**
     * Marks that this removal was requested from here, so the later onRemoved callback skips the
     * device-removed dialog.
     */
    public void onEvent(SelfRemove selfRemove){
        isSelfRemove = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mUpgradeManager != null) {
            mUpgradeManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void saveDeviceProperty(String id, String value, final IResultCallback callback) {
        if (!isDevExist()) {
            callback.onError("11002", "device is removed");
            return;
        }
        RNPanelBusiness rnPanelBusiness = new RNPanelBusiness();
        rnPanelBusiness.saveDeviceProperty(0, mDevId, id, value, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean dataInfo, String errorMessage) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean dataInfo, String errorMessage) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

    }

    /**
     * Leaves the transport choice to the device instance; the two methods below force internet or
     * local publishing instead.
     */
    @Override
    public void send(String data, IResultCallback callback) {
        mDevice.publishDps(data, callback);
    }

    @Override
    public void sendByInternet(String data, IResultCallback callback) {
        mDevice.publishDps(data, TYDevicePublishModeEnum.TYDevicePublishModeInternet, callback);
    }

    @Override
    public void sendByIntranet(String data, IResultCallback callback) {
        mDevice.publishDps(data, TYDevicePublishModeEnum.TYDevicePublishModeLocal, callback);
    }

    /**
     * The tag overload passes tag and data straight through to publishDps.
     */
    @Override
    public void sendCustomOrderDpData(String tag,String data, IResultCallback callback) {
        mDevice.publishDps(tag,data,callback);
    }

    /**
     * Taste devices are looked up in the SyteNoTasteDevice singleton, others in the core cache; a
     * missing bean yields a null map.
     */
    @Override
    public WritableMap getDevInfo() {
        DeviceBean mDevInfo = mIsTasteDevice
                ? SyteNoTasteDevice.getInstance().getDev(mDevId)
                : InnerDeviceCoreProxy.getDeviceBean(mDevId);

        return getDevInfo(mDevInfo);
    }

    @Override
    public void onEvent(ScanEventModel scanEventModel) {
        mManager.scanResult(scanEventModel);
    }

    /**
     * Events for other ids are ignored. Online=true is published even for BLE devices, but only
     * non-BLE devices get their handles and listeners rebuilt.
     */
    @Override
    public void onEvent(DevRelinkEventModel devRelinkEventModel) {
        if (devRelinkEventModel.getId().equals(mDevId)) {
            mManager.notifyDevOnline(true);
            if (!isBLEDevice()) {
                updateTuyaDevice();
            }
        }
    }

    /**
     * this(...) completes first, including listener registration and the upgrade check, before the
     * taste flag is stored.
     */
    public RNDevicePanelPresenter(Activity activity, String devId, boolean isTasteDevice) {
        this(activity, devId);
        mIsTasteDevice = isTasteDevice;
    }

    /**
     * Builds the map the panel receives for this device or a sub-device; a null bean returns null
     * instead of an empty map.
     */
    @Override
    public WritableMap getDevInfo(DeviceBean devBean) {
        if (devBean == null) {
            return null;
        }
        long homeId = PanelUtil.getHomeId(mContext);
        long roomId = PanelUtil.getRoomId(devBean.getDevId());
        WritableMap map = Arguments.createMap();
        map.putArray("schema", TYRCTCommonUtil.schemaParseToWritableArray(devBean.getSchemaMap()));
        map.putBoolean("isOnline", devBean.getIsOnline());
        map.putMap("dps", TYRCTCommonUtil.parseToWritableMap(devBean.getDps()));
        // The attribute goes through its string form to become a double, for example 12 gives "12"
        // and then 12.0.
        map.putDouble("attribute", Double.parseDouble(String.valueOf(devBean.getAttribute())));
        // capability is written only when a product bean exists, so the key may be absent.
        if (devBean.getProductBean() != null) {
            map.putInt("capability", devBean.getProductBean().getCapability());
        }
        map.putString("category", devBean.getCategory());
        map.putString("categoryCode", devBean.getCategoryCode());
        map.putInt("ability", devBean.getAbility());
        map.putString("icon", devBean.getIconUrl());
        map.putString("devId", devBean.getDevId());
        map.putString("gwId", devBean.getDevId());
        map.putString("name", devBean.getName());
        map.putString("ui", devBean.getUi());
        map.putString("verSw", devBean.getVerSw());
        map.putBoolean("isShare", devBean.getIsShare());
        map.putMap("uiConfig", TYRCTCommonUtil.parseToWritableMap(devBean.getUiConfig()));
        map.putBoolean("isVDevice", mIsTasteDevice);
        // uiId is the part of the ui string before the first underscore, for example "abc_1.0"
        // gives "abc".
        map.putString("uiId", devBean.getUi().split("_")[0]);
        map.putString("bv",devBean.getBv());
        map.putString("uiPhase", devBean.getUiPhase());
        map.putString("productId", devBean.getProductId());
        map.putMap("panelConfig", TYRCTCommonUtil.panelConfigToWritableMap(devBean.getPanelConfig()));
        map.putBoolean("isLocalOnline", devBean.getIsLocalOnline());
        map.putString("pcc", "");
        // A null or empty node id becomes "", so the key is always a string.
        map.putString("nodeId", !TextUtils.isEmpty(devBean.getNodeId()) ? devBean.getNodeId() : "");
        // WritableMap has no long setter, so the long ids and times are stored as doubles.
        map.putDouble("homeId",homeId);
        map.putDouble("roomId",roomId);
        map.putString("parentId",devBean.getMeshId());
        map.putString("parentDevId",devBean.getParentDevId());
        map.putString("uuid",devBean.getUuid());
        map.putDouble("activeTime", devBean.getTime());
        map.putDouble("devAttribute", devBean.getDevAttribute());
        // dpName is added only when the map is non-null and non-empty; otherwise the key is left
        // out.
        if (devBean.getDpName() != null && devBean.getDpName().size() > 0){
            map.putMap("dpName", TypesUtil.mapToNativeMap(devBean.getDpName()));
        }
        return map;
    }
}
