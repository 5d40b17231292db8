// Stand-in for the cloud SDK (not served): ExecuteLogList, written from its callers.
package com.tuya.smart.scene.model.log;

public class ExecuteLogList {
}
