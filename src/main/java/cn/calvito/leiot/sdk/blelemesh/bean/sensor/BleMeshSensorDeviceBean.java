/*
 * Decodes a hex status string from a mesh sensor into a sub-type and into light level, battery,
 * trigger and button data points, and refuses control commands. parasDataStr reads fixed
 * two-character hex fields and compares each value with both its cached field and the dps map. It
 * calls notifyDpChange for every value that differs. If anything was notified, it passes this
 * object to iDataManger.addDeviceBean. sendDp never sends anything and reports failure through the
 * callback.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.sensor;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.devsubtype.SensorDevSubType;
import cn.calvito.leiot.data.leenum.dps.SensorDp;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

public class BleMeshSensorDeviceBean extends BleLeMeshBaseDeviceBean {
    private int electricity;//1 byte ，电压值
    private int light_set;//光照度设置
    private int light_state;//1 byte，检测到光照强度 默认0
    /**
     * Last raw status byte. A TRIGGER notification is sent only when this byte changes.
     */
    private int state;//1 byte

    /**
     * Fixes the device type to Sensor and flags it as a low-power sub-device.
     */
    public BleMeshSensorDeviceBean(LeGwPackageBean leGwPackageBean) {
        super(leGwPackageBean);
        setType(DeviceType.Sensor.getType());
        isLowPowerSubDev=true;
    }

    @Override
    protected void initDevSubType() {
        setDevSubType(SensorDevSubType.INFRARED.getType());
    }


    @Override
    public void parasDataStr(String endData) {
        cacheParams = endData;
        boolean needUpdateDev = false;
        // Any code other than "01", "02" or "04" leaves the current sub-type as it is.
        String devType = endData.substring(0, 2);
        if (devType.equals("01")) {//磁性感应
            setDevSubType(SensorDevSubType.DOORSENSOR.getType());
        } else if (devType.equals("02")) {
            setDevSubType(SensorDevSubType.INFRARED.getType());
        } else if (devType.equals("04")) {
            setDevSubType(SensorDevSubType.WATERSENSOR.getType());
        }
        //光照强度
        int new_light_state = Integer.parseInt(endData.substring(14, 16), 16);
        Object state_Dp_ob = dps.get(SensorDp.LIGHT_LEVEL_STATE.getDpId());
        // A value equal to the cached field is still notified when the dps map has no entry yet or
        // holds a different value. This keeps the map and the field in step.
        if (light_state != new_light_state || state_Dp_ob == null || !Integer.valueOf(new_light_state).equals(state_Dp_ob)) {
            light_state = new_light_state;
            needUpdateDev = true;
            notifyDpChange(SensorDp.LIGHT_LEVEL_STATE.getDpId(), SensorDp.LIGHT_LEVEL_STATE.getType(), light_state);
        }

        //电池电量
        int new_electricity = Integer.parseInt(endData.substring(16, 18), 16);
        Object light_Dp_ob = dps.get(SensorDp.ELECTRICITY.getDpId());
        if (electricity != new_electricity || light_Dp_ob == null || !Integer.valueOf(new_electricity).equals(light_Dp_ob)) {
            LeLogUtil.i("lemesh onUpdate " + getMac() + " dpid:" + SensorDp.ELECTRICITY.getDpId()
                    + " value:" + new_electricity);
            electricity = new_electricity;
            needUpdateDev = true;
            notifyDpChange(SensorDp.ELECTRICITY.getDpId(), SensorDp.ELECTRICITY.getType(), electricity);
        }

        int new_state = Integer.parseInt(endData.substring(18, 20), 16);
        // 数据 b0位为1表示按钮按下 b1位为1表示触发 b3位为1表示未触发
        dps.get(SensorDp.TRIGGER.getDpId());
        // Bit 0x02 is checked first, so 0x0A (both bits set) stores true. A byte with neither bit
        // set leaves the TRIGGER entry unchanged.
        if ((new_state & 0x02) == 0x02) {
            getDps().put(SensorDp.TRIGGER.getDpId(), true);
        } else if ((new_state & 0x08) == 0x08) {
            getDps().put(SensorDp.TRIGGER.getDpId(), false);
        }


        // Compares the whole byte, so a change only in the button bit also re-sends the current
        // trigger value.
        if (state != new_state) {
            state = new_state;
            needUpdateDev = true;
            notifyDpChange(SensorDp.TRIGGER.getDpId(), SensorDp.TRIGGER.getType(), getDps().get(SensorDp.TRIGGER.getDpId()));
        }
        // Bit 0x01 is notified on every packet that carries it, not only when it changes. For
        // example, two packets in a row with state 0x01 give two BUTTON_PRESS events.
        if ((new_state & 0x01) == 0x01) {
            needUpdateDev = true;
            notifyDpChange(SensorDp.BUTTON_PRESS.getDpId(), SensorDp.BUTTON_PRESS.getType(),
                    "BUTTON_PRESS");
        }
        // Set for every packet that parses, even when nothing changed.
        setLastRecTime(System.currentTimeMillis());
        if (needUpdateDev) {
            // Reads the field once, so the null check and the call use the same reference.
            IDataManger iDataManger = this.iDataManger;
            if (iDataManger != null) {
                iDataManger.addDeviceBean(this);
            }
        }
    }

    @Override
    public void sendDp(DpBean mDpBean, IControlCallback iControlCallback) {
        if (iControlCallback != null) {
            iControlCallback.onFail(-1, "not support");
        }
    }
}
