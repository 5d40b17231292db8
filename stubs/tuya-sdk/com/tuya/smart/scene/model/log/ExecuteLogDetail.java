// Stand-in for the cloud SDK (not served): ExecuteLogDetail, written from its callers.
package com.tuya.smart.scene.model.log;

public class ExecuteLogDetail {
}
