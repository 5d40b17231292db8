/*
 * Base presenter for React Native device panels. It binds one device id to an SDK device handle
 * and answers panel requests for properties, dp queries and titles. When a subclass asks for it,
 * it also relays a gateway's sub-device events to the panel manager. The constructor creates the
 * handle, caches the device bean and mesh flag, then calls updateDevice, which runs the subclass's
 * initDevice and optionally initGateWay. Property calls first check that the device is still
 * cached, then route through RNPanelBusiness with mesh or non-mesh arguments.
 */
package com.tuya.smart.panel.base.presenter.v2;

import android.app.Activity;

import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.rnplugin.tyrctpanelmanager.business.RNPanelBusiness;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public abstract class BaseDeviceRNPanelPresenter extends RNPanelPresenter {


    protected final String mDevId;
    protected ITuyaDevice mDevice;
    protected boolean mIsTasteDevice;
    private final RNPanelBusiness mRNPanelBusiness;
    protected ITuyaGateway mGateWayDevice;
    /**
     * Fixed at construction from the cached bean; read by getDevInfo, the property calls and the
     * sub-device listener.
     */
    protected boolean isMeshDevice;
    /**
     * Set by a SelfRemove bus event; not read in this class.
     */
    protected boolean isSelfRemove;
    protected DeviceBean deviceBean;

    public BaseDeviceRNPanelPresenter(Activity activity, String devId) {
        super(activity);
        mDevId = devId;
        mRNPanelBusiness = new RNPanelBusiness();
        mDevice = InnerDeviceCoreProxy.newDeviceInstance(mDevId);
        deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        // A missing bean counts as non-mesh.
        isMeshDevice = deviceBean != null && deviceBean.isBleMesh();
        // Subclass hooks run from this constructor, so initDevice and needInitGateWay see the
        // fields above but not fields set by the subclass's own constructor.
        updateDevice();
    }

    private void initGateWay() {
        mGateWayDevice = InnerDeviceCoreProxy.newGatewayInstance(mDevId);
        // The home id is read once and captured by the listener, so ownership checks keep this
        // value for the listener's whole lifetime.
        final long homeId = PanelUtil.getHomeId(mContext);
        ISubDevListener subDevListener = new ISubDevListener() {

            @Override
            public void onSubDevAdded(String devId) {
                L.d("RNPanelPresenter", "onSubDevAdded() called with: devId = [" + devId + "]");
                DeviceBean subBean = InnerDeviceCoreProxy.getDeviceBean(devId);
                // getDevInfo returns null for an uncached id, so such an add or removal is
                // published with null info.
                mManager.publishSubDevAddOrRemove(devId, "add", getDevInfo(subBean));
            }

            @Override
            public void onSubDevDpUpdate(String cid, String dps) {
                L.d("RNPanelPresenter", "onSubDevDpUpdate() called with: cid = [" + cid + "], dpStr = [" + dps + "]");
                // The gateway reports a node id, which is resolved to the sub-device bean here;
                // unknown nodes are dropped.
                DeviceBean deviceBean = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, cid);
                if (deviceBean != null) {
                    String subDevId = deviceBean.getDevId();
                    // Sub-devices of a 433 Wi-Fi gateway go through the Wi-Fi sub-device channel;
                    // all others use the plain dp channel.
                    if (InnerDeviceCoreProxy.getDeviceBean(mDevId).is433Wifi()) {
                        mManager.publishWifiSubDevDpDataChange(subDevId, dps);
                    } else {
                        mManager.publishSubDevDps(subDevId, dps);
                    }
                }
            }

            @Override
            public void onSubDevInfoUpdate(String devId) {
                L.d("RNPanelPresenter", "onSubDevInfoUpdate() called with: devId = [" + devId + "]");
                DeviceBean subBean = InnerDeviceCoreProxy.getDeviceBean(devId);
                // Only sub-devices owned by the captured home are published; for example, home id
                // 42 matches owner id "42".
                if (subBean != null && String.valueOf(homeId).equals(subBean.getOwnerId())) {
                    mManager.publishSubInfoUpdate(devId, getDevInfo(subBean));
                }
            }

            @Override
            public void onSubDevRemoved(String devId) {
                L.d("RNPanelPresenter", "onSubDevRemoved() called with: devId = [" + devId + "]");
                DeviceBean subBean = InnerDeviceCoreProxy.getDeviceBean(devId);
                mManager.publishSubDevAddOrRemove(devId, "rm", getDevInfo(subBean));

            }

            @Override
            public void onSubDevStatusChanged(List<String> onlineList, List<String> offlineList) {

                L.d("RNPanelPresenter", "onSubDevStatusChanged() called with: onlineList = [" + onlineList + "], offlineList = [" + offlineList + "]");
                // Online and offline lists are handled the same way. Each node id is resolved and
                // its full info republished, with the home-ownership filter applied only for mesh
                // devices.
                for (String devId : onlineList) {
                    DeviceBean deviceBean = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, devId);
                    if (isMeshDevice) {
                        if (deviceBean != null && String.valueOf(homeId).equals(deviceBean.getOwnerId())) {
                            mManager.publishSubInfoUpdate(deviceBean.getDevId(), getDevInfo(deviceBean));
                        }
                    } else {
                        if (deviceBean != null) {
                            mManager.publishSubInfoUpdate(deviceBean.getDevId(), getDevInfo(deviceBean));
                        }
                    }
                }
                for (String devId : offlineList) {
                    DeviceBean deviceBean = InnerDeviceCoreProxy.getSubDeviceBeanByNodeId(mDevId, devId);
                    if (isMeshDevice) {
                        if (deviceBean != null && String.valueOf(homeId).equals(deviceBean.getOwnerId())) {
                            mManager.publishSubInfoUpdate(deviceBean.getDevId(), getDevInfo(deviceBean));
                        }
                    } else {
                        if (deviceBean != null) {
                            mManager.publishSubInfoUpdate(deviceBean.getDevId(), getDevInfo(deviceBean));
                        }
                    }
                }
            }
        };
        // A null gateway handle leaves the listener unregistered.
        if (mGateWayDevice != null) {
            mGateWayDevice.registerSubDevListener(subDevListener);
        }
    }


    /**
     * Subclass hook, called by updateDevice before any gateway setup.
     */
    abstract void initDevice();

    /**
     * Passed to the More screen as its taste-device flag.
     */
    abstract boolean isTasteDeviceMoreClick();

    /**
     * Decides whether updateDevice also registers the sub-device listener.
     */
    abstract boolean needInitGateWay();

    private boolean isDevExist() {
        return InnerDeviceCoreProxy.getDeviceBean(mDevId) != null;
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        // Returns null for a null bean; otherwise the taste and mesh flags shape the wrapped map.
        if (null == deviceBean) {
            return null;
        }
        return DeviceRNWrapUtils.wrapRNDeviceBean(deviceBean, mIsTasteDevice, isMeshDevice);
    }

    @Override
    public void saveDeviceProperty(String propertyCode, String propertyValue, final IResultCallback callback) {
        // Reports error "11002" without a network call when the device has left the core cache.
        // Otherwise the listener maps business failure and success onto the callback.
        if (!isDevExist()) {
            callback.onError("11002", "device is removed");
        } else {
            Business.ResultListener<Boolean> listener = new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                    if (callback != null) {
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            };
            saveDeviceProperty(mDevId, propertyCode, propertyValue, isMeshDevice, listener);
        }
    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        if (!isDevExist()) {
            callback.onError("11002", "device is removed");
        } else {
            Business.ResultListener<Map> listener = new Business.ResultListener<Map>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Map map, String s) {
                    if (callback != null) {
                        callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Map map, String s) {
                    if (callback != null) {
                        callback.onSuccess(map);
                    }
                }
            };
            getDeviceProperty(mDevId, isMeshDevice, listener);
        }

    }


    /**
     * Mesh devices pass the device id as the first argument; others pass 0.
     */
    public void saveDeviceProperty(String devId, String propertyCode, String propertyValue, boolean isMesh, Business.ResultListener<Boolean> listener) {
        if (isMesh) {
            mRNPanelBusiness.saveDeviceProperty(devId, devId, propertyCode, propertyValue, listener);
        } else {
            mRNPanelBusiness.saveDeviceProperty(0, devId, propertyCode, propertyValue, listener);
        }
    }

    public void getDeviceProperty(String devId, boolean isMesh, Business.ResultListener<Map> listener) {
        if (isMesh) {
            mRNPanelBusiness.getDeviceProperty(devId, devId, listener);
        } else {
            mRNPanelBusiness.getDeviceProperty(0, devId, listener);
        }
    }

    @Override
    public void sendByInternet(String dps, IResultCallback callback) {

    }

    @Override
    public void sendByIntranet(String dps, IResultCallback callback) {

    }

    /**
     * dp reads go straight to the device handle created in the constructor.
     */
    @Override
    public void getDp(String dps, IResultCallback callback) {
        mDevice.getDp(dps, callback);
    }


    @Override
    public void getDpsInfo(List<Integer> dpIds, IResultCallback callback) {
        mDevice.getInitiativeQueryDpsInfoWithDpsArray(dpIds, callback);
    }

    @Override
    public String getTitle() {
        // Returns an empty title once the device leaves the cache.
        DeviceBean devBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (devBean == null) {
            return "";
        }
        return devBean.getName();
    }


    @Override
    public void gotoMoreActivity() {
        // Uses the currently cached name as the title and -1L as the last argument.
        PanelUtil.gotoMoreActivity(
                mContext,
                isTasteDeviceMoreClick(),
                getMenuType(),
                mDevId,
                getTitle(),
                -1L);
    }

    @Override
    public void gotoAlarmActivity(String ref) {
    }


    @Override
    public void onDestroy() {
        // After the parent cleanup, releases the device handle, detaches the sub-device listener
        // and cancels any shown toast.
        super.onDestroy();
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        if (mGateWayDevice != null) {
            mGateWayDevice.unRegisterSubDevListener();
        }
        ToastUtil.cancel();
    }

    /**
     * initDevice runs before needInitGateWay is asked. initGateWay creates a new gateway handle
     * and listener on every call.
     */
    protected void updateDevice() {
        initDevice();
        if (needInitGateWay()) {
            initGateWay();
        }
    }

    public void onEvent(SelfRemove self) {
        isSelfRemove = true;
    }
}
