// Stand-in for the cloud SDK (not served): EnumProperty, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public class EnumProperty implements java.io.Serializable, IProperty {
    public java.util.Map<Object, String> enums = new java.util.LinkedHashMap<>();
}
