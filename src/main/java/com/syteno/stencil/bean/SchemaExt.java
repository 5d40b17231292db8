package com.syteno.stencil.bean;

/**
 * A data point's display extension from a device's schema extension (id, input type and style).
 */
public class SchemaExt {
    private int id;
    private String inputType;
    private String inputStyle;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getInputType() { return inputType; }
    public void setInputType(String inputType) { this.inputType = inputType; }
    public String getInputStyle() { return inputStyle; }
    public void setInputStyle(String inputStyle) { this.inputStyle = inputStyle; }
}
