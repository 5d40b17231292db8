// Stand-in for the cloud SDK (not served): ITuyaDeviceListManager, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import java.util.ArrayList;
import java.util.List;

public interface ITuyaDeviceListManager {
    default void clearAllDeviceProductPanelInfo() { }
    default void getAllProductRefListFromLocal() { }
    default void getAllStandardProductConfigsFromLocal() { }
    default DeviceBean getDev(String arg0) { return com.tuya.smart.home.sdk.LocalCloud.get().device(arg0); }
    /** The device as the cloud holds it now. */
    default void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback) {
        DeviceBean d = com.tuya.smart.home.sdk.LocalCloud.get().device(devId);
        if (d != null) callback.onSuccess(d); else callback.onError("DEVICE_NOT_EXIST", "no such device");
    }
    /** The device as the cloud answered it, its data points those the phone holds (the home data's). */
    default DeviceRespBean getDevRespBean(Object devId) { return com.tuya.smart.home.sdk.TuyaHomeSdk.getDataInstance().getDevRespBean(String.valueOf(devId)); }
    default <T> T getDeviceBizPropBeanBatch(List arg0, ITuyaDataCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceBizPropBeanBatch", arg0, arg1); return null; }
    /** The product's panel info as the phone holds it (LocalPanels: the products whose panel the cloud has published). */
    default ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId) { return com.tuya.smart.home.sdk.LocalPanels.panelInfo(productId); }
    default <T> T getDeviceProductPanelInfoBeanLocal(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getDeviceProductPanelInfoBeanLocal", arg0); return null; }
    default ProductBean getProductBean(String productId) { return com.tuya.smart.home.sdk.LocalPanels.product(productId); }
    /** The product's panel info from the cloud. */
    @SuppressWarnings("unchecked")
    default <T> T getProductPanelInfoBean(String productId, ITuyaDataCallback callback) {
        ProductPanelInfoBean info = com.tuya.smart.home.sdk.LocalPanels.panelInfo(productId);
        if (info != null) callback.onSuccess(info); else callback.onError("PRODUCT_NOT_EXIST", "no panel for product " + productId);
        return null;
    }
    default <T> T getProductRefBean(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getProductRefBean", arg0); return null; }
    default <T> T getProductRefList() { return null; }
    default ProductStandardConfig getStandardProductConfig(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getStandardProductConfig", arg0); return null; }
    default List<DeviceBean> getSubDevList(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSubDevList", arg0); return null; }
    default DeviceBean getSubDeviceBeanByNodeId(String arg0, String arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getSubDeviceBeanByNodeId", arg0, arg1); return null; }
    default void putDeviceProductPanelInfoBean(Object arg0, ProductPanelInfoBean arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("putDeviceProductPanelInfoBean", arg0, arg1); }
    default void putProductRefList(ArrayList arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("putProductRefList", arg0); }
    default void putStandardProductConfig(ArrayList arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("putStandardProductConfig", arg0); }
    /** A listener of one kind of the devices' protocol messages (MQTT); the local cloud has no broker, so none comes. */
    default <T> void registerDeviceMqttListener(Class<T> type, com.tuya.smart.interior.device.IDeviceMqttProtocolListener<T> listener) { }
    default <T> void unRegisterDeviceMqttListener(Class<T> type, com.tuya.smart.interior.device.IDeviceMqttProtocolListener<T> listener) { }
}
