// Stand-in for the cloud SDK (not served): ConditionItem, written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionItem {
}
