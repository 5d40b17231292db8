// Stand-in for the cloud SDK (not served): SchemaBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class SchemaBean implements java.io.Serializable {
    private String property;
    private Object schemaType;
    private Object type;

    public Object code;
    public String id;
    public Object mode;
    public String name;
    @SuppressWarnings("unchecked")
    public <T> T getCode() { return (T) code; }
    public String getId() { return id; }
    @SuppressWarnings("unchecked")
    public <T> T getMode() { return (T) mode; }
    public String getName() { return name; }
    public String getProperty() { return property; }
    @SuppressWarnings("unchecked")
    public <T> T getSchemaType() { return (T) schemaType; }
    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
}
