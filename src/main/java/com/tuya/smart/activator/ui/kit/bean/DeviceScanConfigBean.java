package com.tuya.smart.activator.ui.kit.bean;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device the automatic search found and its pairing state: what kind of find it is (deviceType:
 * 3 a gateway on the LAN, 4 a Bluetooth device, 5 a mesh node, 7 a Sig-mesh node, 8 a sub-device,
 * 9 a lightning device), how it shows (id, name, icon), what it takes to pair it (the radio's
 * announcement, the gateway, the lightning search), and how its pairing ended (configStatus 4097
 * found, 4098 failed, 4099 paired; the paired device or the cloud's refusal).
 */
public class DeviceScanConfigBean {
    private int deviceType;
    private String deviceConfigId;
    private String deviceConfigName;
    private String deviceConfigIcon;
    private int configStatus = 4097;
    private String token;
    private DeviceBean deviceBean;
    private TyDeviceActiveLimitBean errorRespBean;
    private List<String> data = new ArrayList<>();
    private String extra;
    private HgwBean hgwBean;
    private LightningSearchBean lightningBean;
    private boolean supportPlugPlay;
    private String uuid;
    private String address;
    private String productId;
    private int flag;
    private int realDeviceType;
    private boolean selected = true;

    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getDeviceConfigId() { return deviceConfigId; }
    public void setDeviceConfigId(String deviceConfigId) { this.deviceConfigId = deviceConfigId; }
    public String getDeviceConfigName() { return deviceConfigName; }
    public void setDeviceConfigName(String deviceConfigName) { this.deviceConfigName = deviceConfigName; }
    public String getDeviceConfigIcon() { return deviceConfigIcon; }
    public void setDeviceConfigIcon(String deviceConfigIcon) { this.deviceConfigIcon = deviceConfigIcon; }
    public int getConfigStatus() { return configStatus; }
    public void setConfigStatus(int configStatus) { this.configStatus = configStatus; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public DeviceBean getDeviceBean() { return deviceBean; }
    public void setDeviceBean(DeviceBean deviceBean) { this.deviceBean = deviceBean; }
    public TyDeviceActiveLimitBean getErrorRespBean() { return errorRespBean; }
    public void setErrorRespBean(TyDeviceActiveLimitBean errorRespBean) { this.errorRespBean = errorRespBean; }
    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; }
    public LightningSearchBean getLightningBean() { return lightningBean; }
    public void setLightningBean(LightningSearchBean lightningBean) { this.lightningBean = lightningBean; }
    public boolean isSupportPlugPlay() { return supportPlugPlay; }
    public boolean getSupportPlugPlay() { return supportPlugPlay; }
    public void setSupportPlugPlay(boolean supportPlugPlay) { this.supportPlugPlay = supportPlugPlay; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getRealDeviceType() { return realDeviceType; }
    public void setRealDeviceType(int realDeviceType) { this.realDeviceType = realDeviceType; }

    /** Whether the user keeps it ticked on the found devices' list (pairing takes the ticked ones). */
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
