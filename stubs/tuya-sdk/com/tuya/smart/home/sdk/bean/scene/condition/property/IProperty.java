// Stand-in for the cloud SDK (not served): IProperty, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.property;

public interface IProperty {
}
