package cn.calvito.module.tuya.mvp.ui.scene.add.device;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.mvp.ui.scene.add.SceneDraft;
import cn.calvito.module.tuya.mvp.ui.scene.add.SetStatusScreen;

/** What the devices picked for the scene (the draft's devices) do: a "dpIssue" step each. */
public class TuyaSetDevicesStatusActivity extends SetStatusScreen {

    @Override
    protected void addSteps(boolean on) {
        for (LeTuyaBaseDevice device : SceneDraft.getInstance().getDevices()) {
            SceneDraft.getInstance().getActions().add(step("dpIssue", device.getDeviceBean().getDevId(), device.getName(),
                    device.getDeviceBean(), switchDp(device.getDeviceBean()), on));
        }
    }
}
