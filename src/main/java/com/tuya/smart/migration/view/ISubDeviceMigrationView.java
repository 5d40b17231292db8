package com.tuya.smart.migration.view;

public interface ISubDeviceMigrationView {
    void showGetDeviceListButton();

    void setTargetCode(String targetCode);
}
