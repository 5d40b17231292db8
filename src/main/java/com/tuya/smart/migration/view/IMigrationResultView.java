package com.tuya.smart.migration.view;

public interface IMigrationResultView {
    void showSuccess(String desc);

    void showFailed(String desc);
}
