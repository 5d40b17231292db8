package cn.calvito.leiot.module.miveren.bean.special.actionbean;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.bean.callback.SpecialActionCallback;
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean;
import cn.calvito.leiot.module.miveren.bean.special.action.DEVICE_ACTIONS;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;

import java.util.Random;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.GenericOnOffSet;
import no.nordicsemi.android.mesh.transport.GenericOnOffSetUnacknowledged;

/**
 * 设备动作：类型为1. Switches a light, a group (its group address) or all devices (0xFFFF) on or
 * off, with the light time in milliseconds as the transition; a light gets the acknowledged set, whose status
 * tells the app its state.
 */
public class DeviceAction extends BaseNewSpecialActionBean {
    private int targetAddress;
    private DEVICE_ACTIONS action;
    private int time;

    public DeviceAction() {
        setType(1);
    }

    @Override
    public void doAction(SpecialActionCallback actionCallback) {
        MeshNetwork mesh = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        Integer steps = 0;
        boolean on = action == DEVICE_ACTIONS.TURN_ON;
        LeMiveRenControlCenter.getInstance().sendMessageNow(targetAddress, targetAddress > 32767
                ? new GenericOnOffSetUnacknowledged(mesh.getAppKey(0), on, new Random().nextInt(), time / 100, steps, steps)
                : new GenericOnOffSet(mesh.getAppKey(0), on, new Random().nextInt(), time / 100, steps, steps));
        actionCallback.doActionSuccess();
    }

    public int getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(int targetAddress) {
        this.targetAddress = targetAddress;
    }

    public DEVICE_ACTIONS getAction() {
        return action;
    }

    public void setAction(DEVICE_ACTIONS action) {
        this.action = action;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String getShowName() {
        return getTargetName() + " " + getActionName();
    }

    @Override
    public String getDescName() {
        return "[控制设备]灯光时间:" + time + "ms";
    }

    @Override
    @NonNull
    public BaseNewSpecialActionBean clone() {
        DeviceAction action = new DeviceAction();
        action.setTargetAddress(getTargetAddress());
        action.setAction(getAction());
        action.setTime(getTime());
        action.setType(getType());
        action.setParendId(getParendId());
        action.setTargetName(getTargetName());
        action.setActionName(getActionName());
        return action;
    }
}
