// Stand-in for the cloud SDK (not served): MQ_205_AddZigbeeSceneBean, written from its callers.
package com.tuya.smart.interior.device.confusebean;

public class MQ_205_AddZigbeeSceneBean {
}
