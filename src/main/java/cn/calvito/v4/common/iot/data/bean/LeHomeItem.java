package cn.calvito.v4.common.iot.data.bean;

import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;

import java.util.List;

/**
 * One tile of the home screen: the devices of one type in a room.
 */
public class LeHomeItem {
    private String name;
    private DeviceType deviceType;
    private List<LeDevice> devices;
    private boolean hasTurnOffAbility;
    private boolean open;

    /** The tile is on when one of its switchable devices is on. */
    public boolean checkIsOpen() {
        if (devices != null) {
            for (LeDevice device : devices) {
                if (device instanceof SwitchControl && ((SwitchControl) device).getSwitchStatus()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public List<LeDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<LeDevice> devices) {
        this.devices = devices;
    }

    public boolean isHasTurnOffAbility() {
        return hasTurnOffAbility;
    }

    public void setHasTurnOffAbility(boolean hasTurnOffAbility) {
        this.hasTurnOffAbility = hasTurnOffAbility;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
