/*
 * Holds the inputs for one device activation run as a mutable bean: callers chain setters, each of
 * which returns the same builder, and the values are read back through getters. Which fields
 * matter depends on the chosen mode, but nothing here checks that a field is set or that it fits
 * the mode. Unset fields stay null, and the timeout starts at 100. toString prints every field.
 */
package com.tuya.smart.activator.core.api.builder;

import android.content.Context;

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;

import java.util.List;

/**
 * 配网所需信息，根据配网模式增加相对应的信息字段
 */
public class TyDeviceActiveBuilder {
    private Context context;
    private TyDeviceActiveModeEnum activeModel;
    /**
     * Timeout for the run; the code here does not fix its units. The constructor default of 100
     * stays unless setTimeOut replaces it.
     */
    private long timeOut;
    private String ssid;
    private String password;
    private String token;
    private String gwId;
    private String uuid;
    private HgwBean hgwBean;
    private ScanDeviceBean scanDeviceBean;
    /**
     * Mesh devices found by search. The setter stores the list reference as given, so later
     * changes the caller makes to that list show through the getter.
     */
    private List<SearchDeviceBean> meshSearchBeans;
    /**
     * Callback for activation results; it is only stored and returned, and the builder never
     * invokes it itself.
     */
    private ITyDeviceActiveListener listener;
    private List<LightningSearchBean> lightningSearchBeans;
    private List<String> devList;

    public TyDeviceActiveBuilder() {
        // The only default the builder sets; every other field starts null until its setter runs.
        timeOut = 100;
    }

    public TyDeviceActiveModeEnum getActiveModel() {
        return activeModel;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getDevList() {
        return devList;
    }

    public String getGwId() {
        return gwId;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public List<LightningSearchBean> getLightningSearchBeans() {
        return lightningSearchBeans;
    }

    public ITyDeviceActiveListener getListener() {
        return listener;
    }

    public List<SearchDeviceBean> getMeshSearchBeans() {
        return meshSearchBeans;
    }

    public String getPassword() {
        return password;
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Each setter assigns its field and returns this so calls can be chained, for example new
     * TyDeviceActiveBuilder().setActiveModel(mode).setTimeOut(120). A later call to the same
     * setter overwrites the earlier value, and null is accepted.
     */
    public TyDeviceActiveBuilder setActiveModel(TyDeviceActiveModeEnum activeModel) {
        this.activeModel = activeModel;
        return this;
    }

    public TyDeviceActiveBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The device id list is kept by reference, like the other lists.
     */
    public TyDeviceActiveBuilder setDevList(List<String> devList) {
        this.devList = devList;
        return this;
    }

    public TyDeviceActiveBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public TyDeviceActiveBuilder setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }

    public TyDeviceActiveBuilder setLightningSearchBeans(List<LightningSearchBean> lightningSearchBeans) {
        this.lightningSearchBeans = lightningSearchBeans;
        return this;
    }

    public TyDeviceActiveBuilder setListener(ITyDeviceActiveListener listener) {
        this.listener = listener;
        return this;
    }

    public TyDeviceActiveBuilder setMeshSearchBeans(List<SearchDeviceBean> meshSearchBeans) {
        this.meshSearchBeans = meshSearchBeans;
        return this;
    }

    public TyDeviceActiveBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public TyDeviceActiveBuilder setScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        return this;
    }

    public TyDeviceActiveBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    /**
     * Accepts any long, including zero or negative values, without checking.
     */
    public TyDeviceActiveBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TyDeviceActiveBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TyDeviceActiveBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text from each field's own toString, so lists and beans print their contents
        // in their own format and nulls print as null.
        return "TyDeviceActiveBuilder{" +
                "context=" + context +
                ", activeModel=" + activeModel +
                ", timeOut=" + timeOut +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", gwId='" + gwId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", hgwBean=" + hgwBean +
                ", scanDeviceBean=" + scanDeviceBean +
                ", meshSearchBeans=" + meshSearchBeans +
                ", listener=" + listener +
                ", lightningSearchBeans=" + lightningSearchBeans +
                ", devList=" + devList +
                '}';
    }
}
