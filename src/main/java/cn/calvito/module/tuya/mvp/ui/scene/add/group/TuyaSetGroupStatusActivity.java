package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.mvp.ui.scene.add.SceneDraft;
import cn.calvito.module.tuya.mvp.ui.scene.add.SetStatusScreen;
import cn.calvito.v4.common.iot.data.bean.DeviceType;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** What the groups picked for the scene (the draft's groups) do: a "deviceGroupDpIssue" step each, on
 * the data point LeTuyaGroup.turnOnOff switches (20 for lights). */
public class TuyaSetGroupStatusActivity extends SetStatusScreen {

    @Override
    protected void addSteps(boolean on) {
        for (LeTuyaGroup group : SceneDraft.getInstance().getGroups()) {
            List<DeviceBean> members = group.getGroupBean().getDeviceBeans();
            SceneDraft.getInstance().getActions().add(step("deviceGroupDpIssue", String.valueOf(group.getGroupId()), group.getName(),
                    members.isEmpty() ? null : members.get(0), DeviceType.LIGHT.equals(group.getDataType()) ? "20" : "1", on));
        }
    }
}
