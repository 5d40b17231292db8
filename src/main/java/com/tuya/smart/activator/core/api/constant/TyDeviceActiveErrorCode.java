package com.tuya.smart.activator.core.api.constant;

/** The error codes a pairing run reports. */
public enum TyDeviceActiveErrorCode {
    INVALID_PARAMETER("1001"),
    GET_TOKEN_FAILURE("1002"),
    TIMEOUT("1003"),
    BUSINESS_NETWORK_ERROR("1004"),
    WIFI_PASSWORD_ERROR("1005"),
    NOT_FOUND_ROUTER("1006"),
    SUB_DEV_OVER_LIMIT("1008"),
    MESH_FAILURE_CAN_RETRY("1009"),
    // what a Bluetooth + Wi-Fi device tells of its failed join
    DATA_FORM_ERROR("1010"),
    CANNOT_NOT_CONNECT_ROUTER("1011"),
    DHCP_DISPATCH_FAIL("1012"),
    CONNOT_NOT_CONNECT_CLOUDY("1013");

    private final String errorCode;

    TyDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
