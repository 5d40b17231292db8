/*
 * Builds the device-information rows for a panel. getData creates a device handle and queries
 * device info (through the parent for mesh sub-devices). Its success callback rebuilds the shared
 * menuBeen list, sends SUCCESS_GET_DATA, then asks for a signal reading, whose callback edits the
 * same list and sends SUCCESS_GET_DATA again. A failed query is reported as FAILURE_GET_DATA and a
 * signal error as FAILURE_QUERY_WIFI_SIGNAL; onDestroy releases the business and the device
 * handle.
 */
package com.tuya.smart.panel.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.utils.ElectionGatewayUtils;
import com.tuya.smart.panel.base.utils.MenuUtils;
import com.tuya.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 设备信息管理
 *
 */

public class DevInfoModel extends BaseModel implements IDevInfoModel {

    /**
     * Message codes passed to resultSuccess and resultError: 1 when the info query fails, 2 for
     * each delivery of rows, 3 when the signal request reports an error.
     */
    public static final int FAILURE_GET_DATA = 1;
    public static final int SUCCESS_GET_DATA = 2;
    public static final int FAILURE_QUERY_WIFI_SIGNAL = 3;
    public static final int SUCCESS_GET_WIFI_SIGNAL = 4;
    public static final int FAILURE_GET_WIFI_SIGNAL = 5;
    public static final String QUERY_REQ_TYPE = "reqType";
    public static final String REQ_TYPE_WIFI_SIGNAL = "sigQry";
    public static final String QUERY_REQ_DATA = "data";
    public static final String ICCID = "ICCID";
    private PanelMoreBusiness panelMoreBusiness;
    /**
     * Shared by getData's success callback and the signal callback, so the rows shown after a
     * signal update are those built by the last successful query.
     */
    private ArrayList<IMenuBean> menuBeen = new ArrayList<>();
    /**
     * Created in getData and released in onDestroy; it stays null when no ITuyaDevicePlugin
     * service is available.
     */
    private ITuyaDevice iTuyaDevice;


    public DevInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        panelMoreBusiness = new PanelMoreBusiness();
    }

    /**
     * Adds a signal row only for capability 8 devices that are online, not virtual and have "rsrp"
     * in meta. The value is rated strong at -115 or above, medium from -116 to -125 and weak below
     * -125; for example, -120 gives "-120dBm" followed by the medium text in parentheses.
     */
    private void addNBSignal(DeviceBean deviceBean, Map<String, Object> meta) {
        if (deviceBean.getProductBean().getCapability() == 8 && deviceBean.getIsOnline() && !deviceBean.isVirtual()
                && meta != null && meta.containsKey("rsrp")) {
            // The cast requires the meta value to be an Integer; any other type throws
            // ClassCastException.
            int rssi = (int) meta.get("rsrp");
            String signalValue = rssi + "dBm";
            if (rssi >= -115) {
                signalValue += "(" + mContext.getString(R.string.ty_signal_strong) + ")";
            } else if (rssi < -115 && rssi >= -125) {
                signalValue += "(" + mContext.getString(R.string.ty_signal_medium) + ")";
            } else if (rssi < -125) {
                signalValue += "(" + mContext.getString(R.string.ty_signal_weak) + ")";
            }
            // Uses the same title that requestWifiSignal searches for, so a later signal reading
            // overwrites this row's subtitle instead of adding a second row.
            IMenuBean iMenuBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signalValue);
            menuBeen.add(iMenuBean);
        }
    }

    /**
     * Returns null unless the device is an election sub-device, or a BLE mesh or beacon device
     * that is not BLE mesh Wi-Fi. Because && binds tighter than ||, the null check on deviceBean
     * guards only the second alternative.
     */
    private IMenuBean createOnlineStatusMenuBean(DeviceBean deviceBean) {
        String onlineStatus = "";
        IMenuBean iMenuBean = null;
        if (ElectionGatewayUtils.INSTANCE.isElectionSubDevice(deviceBean)
                || deviceBean != null && (deviceBean.isBleMesh() || deviceBean.isBeacon()) && !deviceBean.isBleMeshWifi()) {
            //是否是beacon
            boolean isBeacon = deviceBean.isBeacon();
            //是否是虚拟beacon
            boolean isVirBeacon = (deviceBean.getAttribute() & 0x1000) > 0;
            if (deviceBean.getIsOnline()) {
                boolean isLocalOnline = deviceBean.getIsLocalOnline();
                boolean isCloudOnline = false;
                // Blue mesh devices take their cloud state from the device alone; any other device
                // also needs its parent gateway to be cached and online, otherwise cloud stays
                // false.
                if (deviceBean.isBlueMesh()) {
                    isCloudOnline = deviceBean.isCloudOnline();
                } else {
                    DeviceBean gatewayDevBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceBean.getParentId());
                    if (gatewayDevBean != null) {
                        isCloudOnline = gatewayDevBean.getIsOnline() && deviceBean.isCloudOnline();
                    }


                }
                // For example, local online with cloud offline selects the local-online text;
                // online with both flags false leaves the text empty, so no row is created.
                if (isLocalOnline && isCloudOnline) {
                    onlineStatus = TuyaSdk.getApplication().getString(isBeacon ? R.string.ty_beacon_status_local_cloud_online : R.string.panel_mesh_ble_status_local_cloud_online);
                } else if (isLocalOnline) {
                    onlineStatus = TuyaSdk.getApplication().getString(isBeacon ? R.string.ty_beacon_status_local_online : R.string.ty_mesh_ble_status_local_online);
                } else if (isCloudOnline) {
                    onlineStatus = TuyaSdk.getApplication().getString(isBeacon ? R.string.ty_beacon_status_cloud_online : R.string.ty_mesh_ble_status_cloud_online);
                }
            } else {
                onlineStatus = TuyaSdk.getApplication().getString(R.string.devicelist_offline_remind);
            }
            // Virtual beacons return null even though a status was computed, so they never get a
            // status row.
            if (isBeacon && (deviceBean.isVirtual() || isVirBeacon)) {
                return iMenuBean;
            }
            if (!TextUtils.isEmpty(onlineStatus)) {
                iMenuBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_detail_mesh_online), onlineStatus);
            }
        }
        return iMenuBean;
    }

    @Override
    public void getData(final String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            iTuyaDevice = plugin.newDeviceInstance(devId);
        }
        // Rows are appended to menuBeen in display order. menuBeen is cleared when a result
        // arrives, so each getData call rebuilds the rows.
        Business.ResultListener listener = new Business.ResultListener<DevInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DevInfoBean result, String errorString) {
                resultError(FAILURE_GET_DATA, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse requestId, DevInfoBean result, String name) {
                menuBeen.clear();
                IMenuBean devIdMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.virtual_dev_id), devId);
                menuBeen.add(devIdMenu);
                // Looked up again from the device cache because the response carries only
                // DevInfoBean fields.
                DeviceBean bean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
                Map<String, Object> meta = result.getMeta();
                // The ICCID row uses the literal title "ICCID" rather than a localized string.
                if (bean.getProductBean().getCapability() == 8 && !bean.isVirtual() && meta != null && meta.containsKey("iccid")) {
                    IMenuBean iccidMenu = new IMenuBean(ICCID, (String) meta.get("iccid"));
                    menuBeen.add(iccidMenu);
                }
                if (result.getDevStrength() != null) {
                    IMenuBean strengthMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_wifi_strength), result.getDevStrength().toString());
                    menuBeen.add(strengthMenu);
                }
                // The LAN IP wins when present; the general IP is shown only as a fallback, so
                // there is at most one IP row.
                if (!TextUtils.isEmpty(result.getLanIp())) {
                    IMenuBean ipMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_ip_addr), result.getLanIp());
                    menuBeen.add(ipMenu);
                } else if (!TextUtils.isEmpty(result.getIp())) {
                    IMenuBean ipMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_ip_addr), result.getIp());
                    menuBeen.add(ipMenu);
                }
                if (result.getMac() != null) {
                    IMenuBean macMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_mac_addr), result.getMac().toString());
                    menuBeen.add(macMenu);
                }
                DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
                if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimezoneId())) {
                    IMenuBean deviceTzMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_device_tz), deviceBean.getTimezoneId());
                    menuBeen.add(deviceTzMenu);
                }
                //NB信号强度展示
                addNBSignal(bean, meta);
                IMenuBean onlineStatusBean = createOnlineStatusMenuBean(deviceBean);
                if (onlineStatusBean != null) {
                    menuBeen.add(onlineStatusBean);
                }
                //展示zigChannel通信信道
                if (meta != null && meta.containsKey("zigChannel")) {
                    // String concatenation converts any meta value type to text.
                    IMenuBean ZigbeeChannelMenu = new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_channels_of_communicationl), "" + meta.get("zigChannel"));
                    menuBeen.add(ZigbeeChannelMenu);
                }
                // The first delivery; requestWifiSignal may deliver the rows a second time once a
                // reading arrives.
                resultSuccess(SUCCESS_GET_DATA, MenuUtils.IMenuBeansChangeToMenuBeen(menuBeen));
                // 请求信号
                requestWifiSignal(iTuyaDevice);
            }

        };
        // If the device is not in the cache, no query is sent and neither callback fires. A
        // non-virtual BLE mesh device whose communication id differs from devId is queried through
        // its parent id.
        DeviceBean bean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        if (bean != null) {
            if (bean.isBleMesh() && !TextUtils.equals(bean.getCommunicationId(), devId) && !bean.isVirtual()) {
                panelMoreBusiness.queryMeshSubDevInfo(bean.getParentId(), devId, listener);
            } else {
                panelMoreBusiness.queryDevInfo(devId, listener);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (panelMoreBusiness != null) {
            panelMoreBusiness.onDestroy();
        }
        if (iTuyaDevice != null) {
            iTuyaDevice.onDestroy();
        }
    }

    /**
     * Readings from 1 to 98 become a percentage and readings of 0 or below become dBm; 99 and
     * above, or a non-numeric string, are ignored. For example, "75" gives "75%" and "-60" gives
     * "-60dBm".
     */
    public void requestWifiSignal(ITuyaDevice iTuyaDevice) {
        iTuyaDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                boolean isSigFound = false;
                String signalStrength = null;
                try {
                    int value = Integer.parseInt(s);
                    if (value < 99 && value > 0) {
                        signalStrength = s + "%";
                    } else if (value <= 0) {
                        signalStrength = s + "dBm";
                    }
                } catch (Exception e) {

                }
                if (TextUtils.isEmpty(signalStrength)) {
                    return;
                }
                // Rows are matched by their localized title; the first match has its subtitle
                // replaced, which includes the NB signal row added earlier.
                for (int i = 0; i < menuBeen.size(); i++) {
                    if (menuBeen.get(i).getTitle().equals(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength))) {
                        menuBeen.get(i).setSubTitle(signalStrength);
                        isSigFound = true;
                        break;
                    }
                }
                // A reading is appended as a new row only when no row matched and the list already
                // holds rows; the rows are delivered again in either case.
                if (!isSigFound && menuBeen.size() > 0) {
                    IMenuBean sigBean = new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signalStrength);
                    menuBeen.add(sigBean);
                }
                resultSuccess(SUCCESS_GET_DATA, MenuUtils.IMenuBeansChangeToMenuBeen(menuBeen));
            }

            @Override
            public void onError(String s, String s1) {
                L.i("requestWifiSignal", "error" + s + "," + s1);
                // The two error strings are passed on unchanged as the error code and message.
                resultError(FAILURE_QUERY_WIFI_SIGNAL, s, s1);
            }

        });
    }
}
