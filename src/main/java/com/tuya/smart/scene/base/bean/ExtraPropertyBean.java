package com.tuya.smart.scene.base.bean;

/** Extra data of a light action: the colour function code and its rgba value. */
public class ExtraPropertyBean implements java.io.Serializable {
    private String functionCode;
    private String rgba;

    public String getFunctionCode() { return functionCode; }
    public void setFunctionCode(String functionCode) { this.functionCode = functionCode; }
    public String getRgba() { return rgba; }
    public void setRgba(String rgba) { this.rgba = rgba; }
}
