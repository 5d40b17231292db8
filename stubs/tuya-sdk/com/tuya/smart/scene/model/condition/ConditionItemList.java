// Stand-in for the cloud SDK (not served): ConditionItemList, written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionItemList {
}
