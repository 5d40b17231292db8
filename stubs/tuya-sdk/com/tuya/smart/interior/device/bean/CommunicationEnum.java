// Stand-in for the cloud SDK (not served): CommunicationEnum, written from its callers.
package com.tuya.smart.interior.device.bean;

public enum CommunicationEnum {
    BLE, HTTP, LAN, MIVEREN, MQTT, TUYA_MESH;
}
