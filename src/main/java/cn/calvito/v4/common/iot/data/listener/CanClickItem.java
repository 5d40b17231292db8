package cn.calvito.v4.common.iot.data.listener;

import cn.calvito.v4.common.iot.data.callback.OnDeviceTypeClickListener;

/**
 * The cloud module's name for a tap on an addable device type (CanAddDeviceType's listener).
 */
public interface CanClickItem extends OnDeviceTypeClickListener {
}
