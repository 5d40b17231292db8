/*
 * Plays a preset lighting sequence over the Bluetooth mesh. doAction picks one branch by the
 * action field, then either walks the lights listed in devicesIds, sending each an unacknowledged
 * CTL (lightness plus colour temperature) or on/off message, or flashes targetAddress ten times.
 * Between messages it sleeps, so the whole sequence blocks the calling thread and then reports
 * doActionSuccess to the callback. turnOnOff and controWyAndBright build the messages with the
 * mesh network's application key at index 0 and a fresh random TID, turning the time field into a
 * transition value by dividing by 100. The setters must be called before doAction, and clone
 * copies every setting into a new instance.
 */
package cn.calvito.leiot.module.miveren.bean.special.actionbean;

import logging.core.Logger2;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.callback.SpecialActionCallback;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean;
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean;
import cn.calvito.leiot.module.miveren.bean.special.action.PERSET_ACTIONS;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import java.util.ArrayList;
import java.util.Random;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.GenericOnOffSetUnacknowledged;
import no.nordicsemi.android.mesh.transport.LightCtlSetUnacknowledged;

/**
 * 预设动作：类型为3
 */
public class PerSetAction extends BaseNewSpecialActionBean {
    /**
     * Destination used only by the two TURN_ONOFF_10 branches; every other branch addresses each
     * light by its own device id.
     */
    private int targetAddress;
    /**
     * Ordered device ids. The order decides which light gets the first brightness or temperature
     * step, and which way the on/off branches sweep.
     */
    private ArrayList<Integer> devicesIds = new ArrayList<>();
    private PERSET_ACTIONS action;
    /**
     * Milliseconds slept after each light in the sweep branches and after each on/off pair in the
     * flash branches; default 100.
     */
    private int actionsTime = 100;//动作间隔时间
    /**
     * Milliseconds, divided by 100 with integer division into the transition value of each CTL and
     * per-light on/off message, so 1500 gives 15 and anything below 100 gives 0.
     */
    private int time; //灯发光时间

    @Override
    public void doAction(SpecialActionCallback actionCallback) {
        Logger2.log("doAction");
        Logger2.log("预动作1:" + targetAddress);
        Logger2.log("预动作2:" + time);
        Logger2.log("预动作3:" + devicesIds.size());
        Logger2.log("预动作4:" + actionsTime);
        Logger2.log("预动作5:" + action);
        // Only ids that resolve to LeMiveRenBaseLightBean are kept; unknown ids and non-light
        // devices are skipped, so lights.size() can be smaller than devicesIds.size().
        ArrayList<LeMiveRenBaseLightBean> lights = new ArrayList<>();
        for (Integer id : devicesIds) {
            // The id is looked up in the module's device data and cast. A null result fails the
            // instanceof test, so that id is skipped.
            BaseLeMiveRenBean baseLeMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(id);
            if (baseLeMiveRenBean instanceof LeMiveRenBaseLightBean) {
                lights.add((LeMiveRenBaseLightBean) baseLeMiveRenBean);
            }
        }

        // action is dereferenced here, so setAction must have been called first. A value that
        // matches no branch sends nothing but still reports success.
        if (action.equals(PERSET_ACTIONS.CCT_6400K_BRIGHT_1TO100)) {
            // Brightness step per light across the 0–65535 lightness range. With 4 lights db is
            // 16383.75, giving 0, 16383, 32767 and 49151, so the brightest light stays one step
            // below 65535. With no lights db is infinite, but the loop never runs.
            float db = 65535f / lights.size();
            Logger2.log("size:" + lights.size());
            Logger2.log("db:" + db);
            for (int i = 0; i < lights.size(); i++) {
                LeDevice leDevice = lights.get(i);
                int light = (int) (i * db);
                // Only the first light computes 0; it gets 655 instead, about 1% of 65535.
                if (light == 0) {
                    light = 655;
                }
                Logger2.log("亮度:" + light);
                // In this branch the temperature value is fixed at 20000 for every light, and only
                // the brightness changes.
                controWyAndBright((Integer) leDevice.getDeviceId(), light, 20000, time);
                try {
                    // Spaces the lights actionsTime ms apart. An interrupt only prints the stack
                    // trace, and the loop goes on to the next light.
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(PERSET_ACTIONS.CCT_3000K_BRIGHT_1TO100)) {
            float db = 65535f / lights.size();
            Logger2.log("size:" + lights.size());
            Logger2.log("db:" + db);
            for (int i = 0; i < lights.size(); i++) {
                LeDevice leDevice = lights.get(i);
                int light = (int) (i * db);
                if (light == 0) {
                    light = 655;
                }
                Logger2.log("亮度:" + light);
                // Same ramp as the branch above, but with the temperature value fixed at 800
                // instead of 20000.
                controWyAndBright((Integer) leDevice.getDeviceId(), light, 800, time);
                try {
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(PERSET_ACTIONS.CCT_3000TO6400_BRIGHT_100)) {
            // Temperature step across the 800–20000 span at full lightness 65535. With 4 lights db
            // is 4800, giving 800, 5600 and 10400, and the last light is set to 20000 instead of
            // its computed 15200, so the end value is always reached.
            float db = (20000 - 800f) / lights.size();
            for (int i = 0; i < lights.size(); i++) {
                LeDevice leDevice = lights.get(i);

                int light = (int) (800 + i * db);
                if (i == (lights.size() - 1)) {
                    light = 20000;
                }
                Logger2.log("色温:" + light);
                controWyAndBright((Integer) leDevice.getDeviceId(), 65535, light, time);
                try {
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(PERSET_ACTIONS.CCT_6400TO3000_BRIGHT_100)) {
            float db = (20000 - 800f) / lights.size();
            for (int i = 0; i < lights.size(); i++) {
                LeDevice leDevice = lights.get(i);

                // Mirror of the branch above, counting down from 20000. With 4 lights this gives
                // 20000, 15200 and 10400, then 800 on the last light instead of 5600.
                int light = (int) (20000 - i * db);
                if (i == (lights.size() - 1)) {
                    light = 800;
                }
                Logger2.log("色温:" + light);
                controWyAndBright((Integer) leDevice.getDeviceId(), 65535, light, time);
                try {
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_ON_RTOL)) {
            // Walks devicesIds in list order and resolves each id again instead of using lights.
            // It sleeps only after a light was switched, so skipped ids add no delay.
            for (Integer id : devicesIds) {
                BaseLeMiveRenBean baseLeMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(id);
                if (baseLeMiveRenBean instanceof LeMiveRenBaseLightBean) {
                    turnOnOff(id, true);
                    try {
                        Thread.sleep(actionsTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_OFF_RTOL)) {
            for (Integer id : devicesIds) {
                BaseLeMiveRenBean baseLeMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(id);
                if (baseLeMiveRenBean instanceof LeMiveRenBaseLightBean) {
                    turnOnOff(id, false);
                    try {
                        Thread.sleep(actionsTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_ON_LTOR)) {
            // Same as the list-order branches, but reads from the end. With 3 ids, i = 0, 1, 2
            // reads positions 2, 1, 0.
            for (int i = 0; i < devicesIds.size(); i++) {
                Integer id = devicesIds.get(devicesIds.size() - i - 1);
                BaseLeMiveRenBean baseLeMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(id);
                if (baseLeMiveRenBean instanceof LeMiveRenBaseLightBean) {
                    turnOnOff(id, true);
                    try {
                        Thread.sleep(actionsTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_OFF_LTOR)) {
            for (int i = 0; i < devicesIds.size(); i++) {
                Integer id = devicesIds.get(devicesIds.size() - i - 1);
                BaseLeMiveRenBean baseLeMiveRenBean = (BaseLeMiveRenBean) LeSigModuleCenter.getInstance().getDeviceData().get(id);
                if (baseLeMiveRenBean instanceof LeMiveRenBaseLightBean) {
                    turnOnOff(id, false);
                    try {
                        Thread.sleep(actionsTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_ONOFF_10)) {
            // All three transition arguments in both flash branches are 0, not derived from time
            // as in turnOnOff.
            Integer deviceId = Integer.valueOf(0);
            for (int i = 0; i < 10; i++) {
                // Sends ten on/off pairs to targetAddress: on, hold 100 ms, off, then wait
                // actionsTime. One run lasts about 10 × (100 + actionsTime) ms, which is 2000 ms
                // at the default.
                LeMiveRenControlCenter.getInstance().sendMessageNow(targetAddress,
                        new GenericOnOffSetUnacknowledged(LeMiveRenSdk.getInstance()
                                .getmMeshManagerApi().getMeshNetwork().getAppKey(0),
                                true, new Random().nextInt(), deviceId, deviceId, deviceId));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LeMiveRenControlCenter.getInstance().sendMessageNow(targetAddress,
                        new GenericOnOffSetUnacknowledged(LeMiveRenSdk.getInstance()
                                .getmMeshManagerApi().getMeshNetwork().getAppKey(0),
                                false, new Random().nextInt(), deviceId, deviceId, deviceId));
                try {
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (action.equals(PERSET_ACTIONS.TURN_ONOFF_10_2)) {
            // Same ten flashes, but each on state is held 200 ms, so at the default actionsTime
            // the run takes about 3000 ms.
            Integer deviceId = Integer.valueOf(0);
            for (int i = 0; i < 10; i++) {
                LeMiveRenControlCenter.getInstance().sendMessageNow(targetAddress,
                        new GenericOnOffSetUnacknowledged(LeMiveRenSdk.getInstance()
                                .getmMeshManagerApi().getMeshNetwork().getAppKey(0),
                                true, new Random().nextInt(), deviceId, deviceId, deviceId));
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LeMiveRenControlCenter.getInstance().sendMessageNow(targetAddress,
                        new GenericOnOffSetUnacknowledged(LeMiveRenSdk.getInstance()
                                .getmMeshManagerApi().getMeshNetwork().getAppKey(0),
                                false, new Random().nextInt(), deviceId, deviceId, deviceId));
                try {
                    Thread.sleep(actionsTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after every branch, including ones whose sleeps were interrupted; no failure is
        // ever reported.
        actionCallback.doActionSuccess();
    }

    /**
     * address is the device id taken from devicesIds and is used directly as the mesh destination.
     */
    private void turnOnOff(int address, boolean isTurnOn) {
        LeMiveRenControlCenter centerCLass = LeMiveRenControlCenter.getInstance();
        MeshNetwork mesh = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        Integer transitionNumberOfSteps = 0;
        // A new random TID for each message, so successive messages carry different transaction
        // ids.
        int tid = new Random().nextInt();
        Integer transitionStepResolution = time / 100;
        centerCLass.sendMessageNow(address, new GenericOnOffSetUnacknowledged(mesh.getAppKey(0),
                isTurnOn, tid, transitionStepResolution, transitionNumberOfSteps, transitionNumberOfSteps));
    }

    /**
     * Sends lightness bright (0–65535) and temperature wy, with delta UV 0, in one unacknowledged
     * CTL message. delay receives the time field and is reduced by dividing by 100, as in
     * turnOnOff.
     */
    private void controWyAndBright(int address, int bright, int wy, int delay) {
        LeMiveRenControlCenter centerCLass = LeMiveRenControlCenter.getInstance();
        MeshNetwork mesh = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        Integer transitionNumberOfSteps = 0;
        int tid = new Random().nextInt();
        Integer transitionStepResolution = delay / 100;
        LightCtlSetUnacknowledged lightCtlSetUnacknowledged = new LightCtlSetUnacknowledged(mesh.getAppKey(0),
                transitionStepResolution, transitionNumberOfSteps, transitionNumberOfSteps,
                bright, wy, 0, tid);

        centerCLass.sendMessageNow(address, lightCtlSetUnacknowledged);
    }

    public void setTargetAddress(int targetAddress) {
        this.targetAddress = targetAddress;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes by the caller show
     * up here; clone copies it for that reason.
     */
    public void setDevicesIds(ArrayList<Integer> devicesIds) {
        this.devicesIds = devicesIds;
    }

    public void setAction(PERSET_ACTIONS action) {
        this.action = action;
    }

    public ArrayList<Integer> getDevicesIds() {
        return devicesIds;
    }

    public int getTargetAddress() {
        return targetAddress;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public PERSET_ACTIONS getAction() {
        return action;
    }

    public int getActionsTime() {
        return actionsTime;
    }

    public void setActionsTime(int actionsTime) {
        this.actionsTime = actionsTime;
    }

    /**
     * Every instance starts with type 3, and clone sets the type again from the source.
     */
    public PerSetAction() {
        setType(3);
    }


    @Override
    public String getDescName() {
        // Both time and actionsTime are shown in milliseconds.
        return "[预设动作]灯光时间:" + time + "ms 时间间隔:" + actionsTime + "ms";
    }

    @Override
    public String getShowName() {
        return getTargetName()+" "+getActionName();
    }

    /**
     * 克隆对象
     */
    @Override
    @NonNull
    public BaseNewSpecialActionBean clone() {
        PerSetAction action = new PerSetAction();
        action.setTargetAddress(getTargetAddress());
        // A new ArrayList, so the clone and the original can change their id lists independently;
        // the Integer elements themselves are shared.
        action.setDevicesIds(new ArrayList<Integer>(getDevicesIds()));
        action.setAction(getAction());
        action.setTime(getTime());
        action.setActionsTime(getActionsTime());
        action.setType(getType());
        action.setParendId(getParendId());
        action.setTargetName(getTargetName());
        action.setActionName(getActionName());
        return action;
    }
}
