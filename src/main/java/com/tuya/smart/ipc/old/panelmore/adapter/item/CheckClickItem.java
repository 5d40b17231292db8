/*
 * Holds a single-choice row's three-state marker, subtitle, clickable flag and arrow flag, with
 * shared id, title and position from NormaItem. Setters write directly; updateValues dispatches
 * each argument by its runtime type and returns true if any helper saw a different value.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 单选样式
 */
public class CheckClickItem extends NormaItem {
    CHECK_STATUS checkboxStatus;
    String subTitle;
    boolean isClickable;//是否可点击
    boolean isShowArrow = true;//是否显示箭头

    //更新当前checkbox状态，若status有变化则更新
    private boolean updateCheckBoxStatus(CHECK_STATUS status) {
        // Writes and returns true only when the new constant differs from the stored one.
        if (checkboxStatus != status) {
            setCheckStatus(status);
            return true;
        }
        return false;
    }

    //更新信息标题
    private boolean updateSubTitle(String newSubtitle) {
        // When no subtitle is stored yet, any non-null string is treated as new.
        if (subTitle == null || !subTitle.equals(newSubtitle)) {
            this.subTitle = newSubtitle;
            return true;
        }
        return false;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkboxStatus;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setCheckStatus(CHECK_STATUS checkStatus) {
        this.checkboxStatus = checkStatus;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public boolean updateValues(Object[] params) {
        boolean isUpdated = false;
        if (params != null && params.length > 0) {
            // Every element is examined, so later strings overwrite earlier ones; a single change
            // anywhere makes the result true.
            for (Object obj : params) {
                // This nested CHECK_STATUS is a distinct type from ButtonMessageItem's, so
                // constants of that enum fall through unmatched.
                if (obj instanceof CHECK_STATUS) {
                    isUpdated |= updateCheckBoxStatus((CHECK_STATUS) obj);
                } else if (obj instanceof String) {
                    isUpdated |= updateSubTitle((String) obj);
                }
            }

        }
        return isUpdated;
    }

    public enum CHECK_STATUS {
        NONE,
        ON,
        OFF
    }
}
