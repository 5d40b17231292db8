// Stand-in for the cloud SDK (not served): SchemaBean, written from its callers: one data point of a
// product (its id, code, name, access mode "rw"/"ro"/"wr", kind "bool"/"value"/"enum"/"string"/"raw"
// and the kind's property as JSON).
package com.tuya.smart.android.device.bean;

public class SchemaBean implements java.io.Serializable {
    private String property;
    private String schemaType;
    private String type;

    public String code;
    public String id;
    public String mode;
    public String name;
    public String getCode() { return code; }
    public String getId() { return id; }
    public String getMode() { return mode; }
    public String getName() { return name; }
    public String getProperty() { return property; }
    public String getSchemaType() { return schemaType; }
    public String getType() { return type; }
    public void setProperty(String property) { this.property = property; }
    public void setSchemaType(String schemaType) { this.schemaType = schemaType; }
    public void setType(String type) { this.type = type; }
}
