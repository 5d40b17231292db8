package com.tuya.smart.ipc.panel.api;

/**
 * A host's config of one camera settings entry, by its dynamic type name (tag): whether it is shown
 * and who handles its operation.
 */
public class TuyaCameraSettingConfigBean {
    private String tag;
    private boolean visible = true;
    private ITuyaCameraSettingOperateCallback operateCallback;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ITuyaCameraSettingOperateCallback getOperateCallback() {
        return operateCallback;
    }

    public void setOperateCallback(ITuyaCameraSettingOperateCallback operateCallback) {
        this.operateCallback = operateCallback;
    }
}
