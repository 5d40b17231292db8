/*
 * Describes one entry in a list of device types the user can add: an icon, a name resource, an
 * optional DeviceType and a click listener. Identity is the name resource alone, so hash-based
 * collections keep one entry per name.
 */
package cn.calvito.v4.common.iot.data.bean;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.calvito.v4.common.iot.data.callback.OnDeviceTypeClickListener;

public class CanAddDeviceType {
    @DrawableRes
    private int iconResId;
    @StringRes
    private int nameResId;
    private OnDeviceTypeClickListener onClickListener;
    private DeviceType type;

    /**
     * This form leaves type and listener null, so onClick does nothing until setOnClickListener is
     * called.
     */
    public CanAddDeviceType(int iconResId, @StringRes int nameResId) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
    }

    /**
     * Equal when the hash codes match, which here means the same nameResId regardless of icon,
     * type or listener.
     */
    @Override
    public boolean equals(Object obj) {
        return hashCode() == obj.hashCode();
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public int getNameResId() {
        return this.nameResId;
    }

    public OnDeviceTypeClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public DeviceType getType() {
        return this.type;
    }

    /**
     * setNameResId changes this hash, so call it only while the entry is outside hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return new Integer(this.nameResId).hashCode();
    }

    /**
     * The click is forwarded with its long argument; with no listener set it is dropped.
     */
    public void onClick(View view, long j) {
        OnDeviceTypeClickListener listener = this.onClickListener;
        if (listener != null) {
            listener.onClick(view, j);
        }
    }

    public void setIconResId(int i) {
        this.iconResId = i;
    }

    public void setNameResId(int i) {
        this.nameResId = i;
    }

    public void setOnClickListener(OnDeviceTypeClickListener listener) {
        this.onClickListener = listener;
    }

    public void setType(DeviceType deviceType) {
        this.type = deviceType;
    }

    public CanAddDeviceType(DeviceType deviceType, int iconResId, @StringRes int nameResId, OnDeviceTypeClickListener listener) {
        this.type = deviceType;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.onClickListener = listener;
    }
}
