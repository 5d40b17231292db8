// Stand-in for the cloud SDK (not served): ProductBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class ProductBean implements java.io.Serializable {
    private boolean beacon;
    private int capability;
    private Object category;
    private String categoryCode;
    private long i18nTime;
    private Object id;
    private Object panelConfig;
    private long attribute;
    // the product's data points (a device's schema fills it)
    private ProductBean.SchemaInfo schemaInfo = new SchemaInfo();
    private UiInfo uiInfo;
    private StandSchema sSchema;
    private boolean infraredSubDevDisplayInList;
    private boolean supportSGroup;
    private boolean standard;

    public long getAttribute() { return attribute; }
    public int getCapability() { return capability; }
    @SuppressWarnings("unchecked")
    public <T> T getCategory() { return (T) category; }
    @SuppressWarnings("unchecked")
    public String getCategoryCode() { return categoryCode; }
    public long getI18nTime() { return i18nTime; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    @SuppressWarnings("unchecked")
    public <T> T getPanelConfig() { return (T) panelConfig; }
    public ProductBean.SchemaInfo getSchemaInfo() { return schemaInfo; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo uiInfo) { this.uiInfo = uiInfo; }
    public StandSchema getsSchema() { return sSchema; }
    public boolean isInfraredSubDevDisplayInList() { return infraredSubDevDisplayInList; }
    public boolean isSupportSGroup() { return supportSGroup; }
    public boolean isStandard() { return standard; }
    /** A beacon device (it sends no reports); the local cloud's products are none. */
    public boolean isBeacon() { return beacon; }
    /** Capability bit 1: the product has Wi-Fi. */
    public boolean hasWifi() { return (capability & 1) == 1; }
    public void setCategory(Object category) { this.category = category; }
    public void setCapability(int capability) { this.capability = capability; }
    public void setsSchema(StandSchema sSchema) { this.sSchema = sSchema; }
    public static class SchemaInfo {
        private java.util.Map<String, com.tuya.smart.android.device.bean.SchemaBean> schemaMap = new java.util.HashMap<>();

        public java.util.Map<String, com.tuya.smart.android.device.bean.SchemaBean> getSchemaMap() { return schemaMap; }

        /** The schema's data points by their codes. */
        public java.util.Map<String, com.tuya.smart.android.device.bean.SchemaBean> getDpCodeSchemaMap() {
            java.util.Map<String, com.tuya.smart.android.device.bean.SchemaBean> byCode = new java.util.HashMap<>();
            for (com.tuya.smart.android.device.bean.SchemaBean bean : schemaMap.values()) byCode.put(bean.getCode(), bean);
            return byCode;
        }
    }
}
