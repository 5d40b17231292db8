/*
 * Supplies the device-specific half of the home data mapping: it builds the device list for a
 * home, looks devices up by client id, and derives per-device display facts such as online state,
 * BLE badge, room, update state and status tip. getOriginalDataList is the hub. It rebuilds the
 * inherited mOriginalDataList under its lock from the home's own devices, filtered by a per-home
 * sieve when one exists, plus the shared devices. Both lookup methods call it first, so they
 * search fresh data. Online and tip logic branches on the device's transport (Bluetooth, BLE mesh,
 * beacon, WiFi) and on a low-power bit in the product attribute.
 */
package com.tuya.smart.homepage.model.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.model.manager.chain.DeviceSieveFactory;
import com.tuya.smart.homepage.model.manager.chain.IDeviceSieve;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Description : the data manager of device(DeviceBean)
 */
public class DevDataManager extends AbsHomeDataManager<DeviceBean> {
    private static final String TAG = "DevDataManager";

    private static final int MIN_BATTERY = 10;
    private static final int MILLIS_IN_HOUR = 3600 * 1000;
    private static final int HOUR_IN_DAY = 24;

    /**
     * Returns the first comma-separated entry of the category string, e.g. "abcd,efgh" gives
     * "abcd". Null or empty input gives "".
     */
    private static String getDeviceMainVenderId(String categorys) {
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + categorys);

        if (!TextUtils.isEmpty(categorys)) {
            return categorys.split(",")[0];
        }

        return "";
    }

    /**
     * Builds the tip text for a BLE mesh device. The base text is local online, else cloud online,
     * else offline. A low-power device replaces it: a latest dp report within 86400000 ms (24
     * hours) shows the low-power state, and a battery in dp "100" narrows that. A battery of 0
     * shows the no-power text and 1 to 10 shows low power. An older report shows the abnormal
     * state.
     */
    private String getMeshDeviceTip(DeviceBean devBean) {
        String venderId;
        if (devBean.getIsLocalOnline()) {
            venderId = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_local_online).toString();
        } else if (devBean.getIsOnline()) {
            venderId = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_cloud_online).toString();
        } else {
            venderId = MicroContext.getApplication().getText(R.string.ty_mesh_ble_status_offline).toString();
        }
        if (isLowPowerDevice(devBean)) {
            L.d(TAG, System.currentTimeMillis() + "  " + (System.currentTimeMillis() - devBean.getDpMaxTime()));
            // Example: a latest dp report 3 hours ago gives 10800000 ms, which is under the limit,
            // so the low-power branch is taken.
            if (System.currentTimeMillis() - devBean.getDpMaxTime() <= 86400000) {
                venderId = MicroContext.getApplication().getString(R.string.ty_mesh_ble_lowpower_state);
                // A non-Integer value in dp "100", or a null dps map, throws here. The catch then
                // keeps the generic low-power text.
                try {
                    Integer battery = (Integer) devBean.getDps().get("100");
                    if (battery != null && battery <= 10) {
                        if (battery == 0) {
                            venderId = MicroContext.getApplication().getString(R.string.bluemesh_lowpower_no_state);
                        } else {
                            venderId = MicroContext.getApplication().getString(R.string.low_power);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                venderId = MicroContext.getApplication().getString(R.string.state_abnormal);
            }
        }

        return venderId;
    }

    /**
     * Low power is read from bit 0x1000 of the product attribute. A device with no product bean is
     * never low-power.
     */
    private static boolean isLowPowerDevice(DeviceBean devBean) {
        return devBean.getProductBean() != null && (devBean.getProductBean().getAttribute() & 0x1000L) != 0L;
    }

    /**
     * Applies the same bit test as isLowPowerDevice and also requires a WiFi device.
     */
    private static boolean isLowPowerWifiDevice(DeviceBean devBean) {
        return devBean.getProductBean() != null && (devBean.getProductBean().getAttribute() & 0x1000L) != 0L && (devBean.isWifiDevice());
    }

    /**
     * Takes the first category entry. If it has exactly four characters, its last character
     * followed by its first must spell "04". Example: "4ab0" gives "0" + "4" = "04", so the result
     * is true. Any other length gives false.
     */
    private static boolean isMeshLowPowerDevice(DeviceBean devBean) {
        if (!TextUtils.isEmpty(devBean.getCategory())) {
            String venderId = getDeviceMainVenderId(devBean.getCategory());
            if (!TextUtils.isEmpty(venderId) && venderId.length() == 4) {
                String hexSortId = venderId.substring(3, 4) + venderId.substring(0, 1);
                if (TextUtils.equals(hexSortId, "04")) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * True only when the device has a parent id, the parent bean is found in the SDK cache and is
     * online, and the device itself is cloud-online.
     */
    private static boolean isMeshLowPowerDeviceOnlie(DeviceBean devBean) {
        if (!TextUtils.isEmpty(devBean.getParentId())) {
            DeviceBean meshBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devBean.getParentId());
            if (meshBean != null && meshBean.getIsOnline() && devBean.isCloudOnline()) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Refreshes the device list, which also rewrites mOriginalDataList, and maps each device to
     * its UI bean id in list order. The stream path on API 24+ and the loop give the same list.
     */
    @Override
    public List<String> generateIdList(HomeBean homeBean) {
        List<DeviceBean> deviceBeanList = getOriginalDataList(homeBean);
        List<String> result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = deviceBeanList.stream().map(this::generateUIBeanID).collect(Collectors.toList());
        } else {
            result = new ArrayList<>();
            for (DeviceBean deviceBean : deviceBeanList) {
                result.add(generateUIBeanID(deviceBean));
            }
        }
        return result;
    }

    @Override
    public List<DeviceBean> getOriginalDataList(HomeBean homeBeanIn) {
        List<DeviceBean> tempResult = null;
        // The lock keeps one refresh's clear and addAll from interleaving with another refresh on
        // this manager.
        synchronized (mOriginalDataList) {
            tempResult = new CopyOnWriteArrayList<>();
            HomeBean homeBean;
            // A null argument falls back to the current home reported by the family service.
            if (homeBeanIn != null) {
                homeBean = homeBeanIn;
            } else {
                homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId());
            }

            if (null != homeBean) {
                // The sieve for this home may be null, in which case the own devices pass through
                // unfiltered. Shared devices are appended afterwards and never go through the
                // sieve.
                IDeviceSieve deviceSieve = DeviceSieveFactory.getInstance().make(homeBean.getHomeId());
                // The home's device list is copied so that the sieve works on a separate list.
                List<DeviceBean> virtualDeviceList = new ArrayList<>();
                virtualDeviceList.addAll(homeBean.getDeviceList());
                if (deviceSieve != null) {
                    tempResult.addAll(deviceSieve.sieve(virtualDeviceList));
                } else {
                    tempResult.addAll(virtualDeviceList);
                }
                tempResult.addAll(homeBean.getSharedDeviceList());
            }

            // When no home bean is found, the cache is left empty.
            mOriginalDataList.clear();
            mOriginalDataList.addAll(tempResult);
        }

        // Returns the fresh copy-on-write list, not the shared cache, so callers can iterate it
        // while later refreshes rewrite mOriginalDataList.
        return tempResult;
    }

    @Override
    public boolean isThisID(String clientId) {
        return ConfigUtil.isDevice(clientId);
    }

    @Override
    public Object parseClientId(String clientId) {
        return ConfigUtil.parseDevIdFromUIBeanId(clientId);
    }

    @Override
    protected BleOnlineStatus bleOnlineStatus(DeviceBean devBean) {
        boolean isBleDevOnline = false;
        if (devBean.isBluetooth()) {
            isBleDevOnline = devBean.getIsOnline();
        } else if (devBean.isBleMesh()) {
            // low-power sub-devices of a BLE mesh are always treated as online
            if (isLowPowerDevice(devBean)) {
                isBleDevOnline = true;
            } else if (isMeshLowPowerDevice(devBean)) {
                isBleDevOnline = isMeshLowPowerDeviceOnlie(devBean);
            } else if (devBean.isBlueMeshWifi()) {
                isBleDevOnline = devBean.isCloudOnline();
            } else {
                isBleDevOnline = devBean.getIsOnline();
            }
        } else if (devBean.isBeacon()) {
            isBleDevOnline = devBean.getIsOnline();
        }

        if (devBean.isBluetooth() || devBean.isBleMesh()) {
            //蓝牙设备和蓝牙mesh设备，如果自己有wifi就不显示badge了
            if (devBean.getProductBean() != null && devBean.getProductBean().hasWifi()) {
                return BleOnlineStatus.INVISIBLE;
            }
            return isBleDevOnline ?
                    BleOnlineStatus.BLE_ONLINE : BleOnlineStatus.BLE_OFFLINE;
        } else if (devBean.isBeacon()) {
            return isBleDevOnline ?
                    BleOnlineStatus.BLE_ONLINE : BleOnlineStatus.BLE_OFFLINE;
        }
        return BleOnlineStatus.INVISIBLE;
    }


    @Override
    public String generateUIBeanID(DeviceBean originalData) {
        return ConfigUtil.generateUIBeanID(originalData);
    }

    @Override
    protected long getActiveTime(DeviceBean originalData) {
        return originalData.getTime();
    }

    @Override
    protected int getAllClientSortId(DeviceBean originalData) {
        // A null device sorts with order 0.
        return originalData != null ? originalData.getHomeDisplayOrder() : 0;
    }

    @Override
    protected String getCategory(DeviceBean originalData) {
        // Returns null when the device or its product bean is null.
        return (null != originalData && originalData.getProductBean() != null) ?
                originalData.getProductBean().getCategory() : null;
    }

    @Override
    public DeviceBean getClickOriginalData(String clickedClientId) {
        // A null id, or an id that is not a device id, returns null without touching the cache.
        if (clickedClientId == null || !isThisID(clickedClientId)) {
            return null;
        }

        String uuid = (String) parseClientId(clickedClientId);

        // Refreshing first means the search sees the home's current devices, not a stale cache.
        // The search runs on a snapshot copy.
        getOriginalDataList(null);   //make sure datas is init

        List<DeviceBean> deviceBeanList = new ArrayList<>();
        deviceBeanList.addAll(mOriginalDataList);

        DeviceBean supposeOne = null;

        // Below API 24 the first bean with a matching dev id is returned. The result differs from
        // the stream path only when one dev id appears twice, for example as both an own and a
        // shared device.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (DeviceBean devBean : deviceBeanList) {
                if (TextUtils.equals(uuid, devBean.getDevId())) {
                    supposeOne = devBean;
                    break;
                }
            }
        } else {
            // on duplicate ids the later bean wins
            Map<String, DeviceBean> groupIdRaBeanMap = deviceBeanList.stream().collect(Collectors.toMap(
                    DeviceBean::getDevId
                    , Function.identity(), (oldBean, newBean) -> newBean));
            supposeOne = groupIdRaBeanMap.get(uuid);
        }

        return supposeOne;
    }

    @Override
    public String getClientId(DeviceBean originalData) {
        return ConfigUtil.getClientId(originalData);
    }

    @Override
    protected IClientParseBean getDeviceParseBean(DeviceBean originalData) {
        // Without a device service there is no parse data, and the result is null.
        if (mDeviceService != null) {
            return mDeviceService.getDeviceParse(originalData.getDevId());
        }
        return null;
    }

    @Override
    protected long getErrorCode(DeviceBean originalData) {
        return originalData.getErrorCode();
    }

    @Override
    protected String getIconUrl(DeviceBean originalData) {
        return originalData.getIconUrl();
    }

    @Override
    public DeviceBean getOriginalDataById(Object id) {
        // String.valueOf accepts any id, so a null id becomes the text "null" and matches no
        // device.
        String uuid = String.valueOf(id);

        getOriginalDataList(null);   //make sure datas is init

        DeviceBean supposeOne = null;

        List<DeviceBean> deviceBeanList = new ArrayList<>();
        deviceBeanList.addAll(mOriginalDataList);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (DeviceBean devBean : deviceBeanList) {
                if (devBean.getDevId().equals(uuid)) {
                    supposeOne = devBean;
                    break;
                }
            }
        } else {
            // on duplicate ids the later bean wins
            Map<String, DeviceBean> groupIdRaBeanMap = deviceBeanList.stream().collect(Collectors.toMap(
                    DeviceBean::getDevId
                    , Function.identity(), (oldBean, newBean) -> newBean));
            supposeOne = groupIdRaBeanMap.get(uuid);
        }

        return supposeOne;
    }

    @Override
    protected int getRoomSortId(DeviceBean originalData) {
        return originalData != null ? originalData.getDisplayOrder() : 0;
    }

    @Override
    protected String getTitle(DeviceBean originalData) {
        return originalData != null ? originalData.getName() : "";
    }

    @Override
    public boolean isClientBLEAndOffline(DeviceBean data) {
        // A null device counts as BLE-offline. Otherwise only a real, non-virtual Bluetooth device
        // whose BLE channel is offline qualifies.
        if (data == null) {
            return true;
        }

        if (data.isBluetooth() && !data.isVirtual()
                && !data.getCommunicationOnline(CommunicationEnum.BLE)) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean isDataLegal(DeviceBean originalData) {
        if (originalData != null) {
            // A device is rejected only when both its name and icon URL are empty. Either one
            // alone keeps it. Each rejection is logged with its dev id.
            boolean isLegal = !(TextUtils.isEmpty(originalData.getName())
                    && TextUtils.isEmpty(originalData.getIconUrl()));
            if (!isLegal) {
                L.e(TAG, "isDataLegal getDevId " + originalData.getDevId() + "getName " + originalData.getName() + " getIconUrl "
                        + originalData.getIconUrl());
            }
            return isLegal;
        }
        L.e(TAG, "isDataLegal data is null!!");
        return false;
    }

    @Override
    public boolean isMeshDevice(DeviceBean data) {
        if (data != null && data.isBleMesh()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean isOnline(DeviceBean devBean) {
        boolean networkOnline = true;
        if (devBean.isBluetooth() || devBean.isBleMesh() || devBean.isBeacon()) {
            // A missing product bean is treated as having no WiFi.
            if (devBean.getProductBean() != null && devBean.getProductBean().hasWifi()) {
                if (devBean.isBlueMeshWifi()) {
                    networkOnline = devBean.isCloudOnline();
                } else {
                    networkOnline = devBean.getIsOnline();
                }
            } else {
                networkOnline = true;
            }
        } else {
            networkOnline = devBean.getIsOnline();
        }
        return networkOnline;
    }

    @Override
    protected boolean isShare(DeviceBean originalData) {
        return originalData.getIsShare();
    }

    @Override
    protected boolean isUpdating(DeviceBean originalData) {
        // True only when the business prop bean reports an OTA status equal to the UPDATING type.
        // A null device or prop bean gives false.
        boolean isUpdating = false;
        if (originalData != null) {
            DeviceBizPropBean bizPropBean = originalData.getDeviceBizPropBean();
            if (bizPropBean != null) {
                isUpdating = (
                        bizPropBean.getOtaUpgradeStatus()
                                ==
                                ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum
                                        .UPDATING
                                        .getType()
                );
            }
        }
        return isUpdating;
    }

    @Override
    protected void updateDataRoomBelongs(HomeItemUIBean uiBean, DeviceBean originalData) {
        // The room list is cleared first, so a device in no room ends with an empty list and an
        // empty room name instead of keeping its old room.
        uiBean.getRoomBelongList().clear();
        RoomBean belongRoom = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(originalData.getDevId());
        if (belongRoom != null) {
            uiBean.getRoomBelongList().add(belongRoom.getRoomId());
            uiBean.setRoomBelong(belongRoom.getName());
        } else {
            uiBean.setRoomBelong("");
        }
    }

    @Override
    protected IClientParseBean updateDeviceParseBean(DeviceBean originalData) {
        if (mDeviceService != null) {
            return mDeviceService.updateDeviceParseData(originalData);
        }
        return null;
    }

    @Override
    protected void updateHomeBeanByDpsChange(DeviceBean originalData, IClientParseBean deviceParseData, HomeItemUIBean uiBean) {
        // Times the two dp update steps below and logs the elapsed milliseconds.
        long currentTime = System.currentTimeMillis();
        AbsHomeDataManager.updateHomeItemDpsInfo(deviceParseData, uiBean);
        AbsHomeDataManager.updateHomeItemDisplayDps(deviceParseData, uiBean);
        long timeConsuming = System.currentTimeMillis() - currentTime;
        L.e("HlmHomeData", "updateHomeBeanByDpsChange time consuming: " + timeConsuming + "ms");
    }

    /**
     * 设备不在线，显示状态
     */
    @Override
    protected void updateUIBeanStatusTip(DeviceBean originalData, HomeItemUIBean uiBean) {
        // This reads the online flag from uiBean, not from the device. For an offline Bluetooth
        // device the tip checks, in order: Bluetooth off, then no BLE permission, then plain
        // offline. Without an operation bridge both checks are skipped and the plain offline text
        // is used.
        if (originalData.isBluetooth() && !uiBean.isOnline()) { //check ble status
            if (mDataListener.getOperationBridge() != null && !mDataListener.getOperationBridge().isBLEOpen()) {
                uiBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.bluetooth_off));
            } else if (mDataListener.getOperationBridge() != null && !mDataListener.getOperationBridge().isBLEPermissionAllowed()) {
                uiBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.ty_gprs_locate));
            } else {
                uiBean.setStatusTip(MicroContext.getApplication().getResources().getString(R.string.device_bluetooth_offline));
            }
        } else if (originalData.isBleMesh() && !originalData.isBleMeshWifi()) {
            uiBean.setStatusTip(getMeshDeviceTip(originalData));
        } else if (isLowPowerWifiDevice(originalData)) {
            uiBean.setStatusTip("");
        } else {
            super.updateUIBeanStatusTip(originalData, uiBean);
        }
    }
}
