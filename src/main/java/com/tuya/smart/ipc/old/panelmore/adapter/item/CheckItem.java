/*
 * Holds a checkbox row's checked flag and subtitle on top of NormaItem's id, title and position;
 * updateValues reads only the first argument.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 复选框样式
 */
public class CheckItem extends NormaItem {
    boolean isChecked;

    //更新当前checkbox状态，若status有变化则更新
    private boolean updateCheckStatus(boolean isChecked) {
        // Returns true only on an actual flip, e.g. false to true.
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked;
            return true;
        }
        return false;
    }
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public boolean updateValues(Object[] params) {
        boolean isUpdated = false;
        // Only params[0] is read; a non-Boolean or null first element leaves the state untouched
        // and yields false, and the subtitle is never updated here.
        if (params != null && params.length >= 1) {
            if (params[0] instanceof Boolean) {
                isUpdated = updateCheckStatus((Boolean) params[0]);
            }
        }
        return isUpdated;
    }
}
