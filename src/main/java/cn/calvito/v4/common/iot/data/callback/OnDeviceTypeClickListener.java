package cn.calvito.v4.common.iot.data.callback;

import android.view.View;

/**
 * A tap on a device type to add, with the group (room) it is added to.
 */
public interface OnDeviceTypeClickListener {
    void onClick(View view, long groupId);
}
