package cn.calvito.module.tuya.mvp.ui.scene.add.pager;

import android.app.Activity;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;

import java.util.List;

/** The scene editor's page of devices to tick (one room's, or all); pages share the device objects. */
public class DeviceSelectPager extends SelectListPager<LeTuyaBaseDevice> {

    public DeviceSelectPager(Activity activity) {
        super(activity);
    }

    public void setDevices(List<? extends LeTuyaBaseDevice> devices) {
        show(devices);
    }

    public List<LeTuyaBaseDevice> getSelectedDevices() {
        return selected();
    }

    @Override
    protected String nameOf(LeTuyaBaseDevice device) {
        return device.getName();
    }

    @Override
    protected boolean isSelected(LeTuyaBaseDevice device) {
        return device.isSelect();
    }

    @Override
    protected void setSelected(LeTuyaBaseDevice device, boolean selected) {
        device.setSelect(selected);
    }
}
