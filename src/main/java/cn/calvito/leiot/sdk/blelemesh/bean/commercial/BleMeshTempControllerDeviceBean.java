/*
 * Models a commercial temperature controller on the BLE mesh gateway, decoding its state and
 * sending commands to it. parasDataStr caches the device's hex state string in cacheParams and
 * decodes power, measured temperature, set temperature, speed and mode from fixed two-character
 * slots. sendDp builds each command by copying that cached string and overwriting one slot, so
 * parasDataStr must have run first with a string at least 12 characters long. Speed and mode are
 * sent as the index of their label in the speeds and modes arrays.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.commercial;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.devsubtype.CommercialDevSubType;
import cn.calvito.leiot.data.leenum.dps.commercial.TempControllerDp;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.blelemesh.LeBleLeMeshManger;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

public class BleMeshTempControllerDeviceBean extends BleLeMeshBaseDeviceBean {

    public BleMeshTempControllerDeviceBean(LeGwPackageBean leGwPackageBean) {
        super(leGwPackageBean);
        setType(DeviceType.Commercial.getType());
    }

    @Override
    protected void initDevSubType() {
        setDevSubType(CommercialDevSubType.TempController.getType());
    }

    @Override
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh tempcontroller:" + this.getMac() + " sendDp " + dpBean.toString());
        // Commands are refused while the manager is in add-subdevice mode; a manager of any other
        // type skips this check.
        IBleLeMeshManger iBleLeMeshManger = this.iBleLeMeshManger;
        if (iBleLeMeshManger != null && iBleLeMeshManger instanceof LeBleLeMeshManger) {
            if (((LeBleLeMeshManger) iBleLeMeshManger).isAddSudDeviceMode()) {
                LeLogUtil.i("lemesh tempcontroller: sendDp fail in add subdev mode");
                if (iControlCallback != null) {
                    iControlCallback.onFail(-2, "In add subdev mode");
                }
                return;
            }
        }
        // Each branch sends the whole cached state with one slot replaced; the 2 and 249 arguments
        // match those the light beans pass as 0xF9.
        if (dpBean.getDpId() == TempControllerDp.POWER.getDpId()) {
            boolean value = (boolean) dpBean.getValue();
            if (value) {
                // The first four characters are replaced by the power slot followed by 81, and the
                // rest of the cached state is kept.
                this.iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "0281" + this.cacheParams.substring(4));
            } else {
                this.iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "0181" + this.cacheParams.substring(4));
            }
        } else if (dpBean.getDpId() == TempControllerDp.TEMP_SET.getDpId()) {
            int value = (int) dpBean.getValue();
            // Clamped to 5..40 before encoding; for example, 45 is sent as 40, which is written as
            // 28 in two lowercase hex digits.
            if (value > 40) {
                value = 40;
            }
            if (value < 5) {
                value = 5;
            }
            // Characters 6 to 8 are replaced and the power slot is forced to 02; for 25 the new
            // slot is 19, giving 02, then characters 2 to 6, then 19, then characters 8 onward.
            String front = this.cacheParams.substring(2, 6);
            String lastWithoutSet = this.cacheParams.substring(8);
            String tempHex = String.format("%02x", value);
            this.iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + front + tempHex + lastWithoutSet);
        } else if (dpBean.getDpId() == TempControllerDp.TEMP_SPEED.getDpId()) {
            boolean isSuc = false;
            String value = (String) dpBean.getValue();
            // The position of the matching label is the value written to characters 8 to 10; for
            // example, the third label is sent as 02.
            for (int i = 0; i < speeds.length; i++) {
                if (speeds[i].equals(value)) {
                    String front = this.cacheParams.substring(2, 8);
                    String lastWithoutSet = this.cacheParams.substring(10);
                    String tempHex = String.format("%02x", i);
                    this.iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + front + tempHex + lastWithoutSet);
                    isSuc = true;
                    break;
                }
            }
            // A label not found in speeds sends nothing and reports -3 instead of success.
            if (!isSuc) {
                if (iControlCallback != null) {
                    iControlCallback.onFail(-3, "error value");
                }
                return;
            }
        } else if (dpBean.getDpId() == TempControllerDp.TEMP_MODE.getDpId()) {
            boolean isSuc = false;
            String value = (String) dpBean.getValue();
            // Same scheme as speed, but the index goes into characters 10 to 12.
            for (int i = 0; i < modes.length; i++) {
                if (modes[i].equals(value)) {
                    String front = this.cacheParams.substring(2, 10);
                    String lastWithoutSet = this.cacheParams.substring(12);
                    String tempHex = String.format("%02x", i);
                    this.iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + front + tempHex + lastWithoutSet);
                    isSuc = true;
                    break;
                }
            }
            if (!isSuc) {
                if (iControlCallback != null) {
                    iControlCallback.onFail(-3, "error value");
                }
                return;
            }
        } else {
            // Any other data point cannot be controlled here and reports -1.
            if (iControlCallback != null) {
                iControlCallback.onFail(-1, "not support");
            }
            return;
        }
        // Reported as soon as the message is passed to sendGwMsg, without waiting for any reply.
        if (iControlCallback != null) {
            iControlCallback.onSuccess();
        }
    }

    private boolean power;
    private int tempValue;
    private int tempSet;

    /**
     * The same label tables are handed to analyzeEnumType when decoding and indexed by position in
     * sendDp.
     */
    private String[] speeds = (String[]) TempControllerDp.TEMP_SPEED.getDesc();
    private String tempSpeed = "";

    private String[] modes = (String[]) TempControllerDp.TEMP_MODE.getDesc();
    private String tempMode = "";

    @Override
    public void parasDataStr(String paramValue) {
        this.cacheParams = paramValue;
        isShouldNotify = false;
        analyzeBoolType(paramValue, "02",
                power, 0, 2, TempControllerDp.POWER.getDpId(), TempControllerDp.POWER.getType(), powerObj -> {
                    isShouldNotify = true;
                    power = (boolean) powerObj;
                });
        // Characters 2 to 4 are not decoded; 4 to 6 hold the measured temperature, which sendDp
        // never writes.
        analyzeIntType(paramValue, tempValue, 4, 6,
                TempControllerDp.TEMP_VALUE.getDpId(), TempControllerDp.TEMP_VALUE.getType(), tempObj -> {
                    isShouldNotify = true;
                    tempValue = (int) tempObj;
                });
        analyzeIntType(paramValue, tempSet, 6, 8,
                TempControllerDp.TEMP_SET.getDpId(), TempControllerDp.TEMP_SET.getType(), tempObj -> {
                    isShouldNotify = true;
                    tempSet = (int) tempObj;
                });
        analyzeEnumType(paramValue, speeds,
                tempSpeed, 8, 10, TempControllerDp.TEMP_SPEED.getDpId(), TempControllerDp.TEMP_SPEED.getType(), speedObj -> {
                    isShouldNotify = true;
                    tempSpeed = (String) speedObj;
                });
        analyzeEnumType(paramValue, modes,
                tempMode, 10, 12, TempControllerDp.TEMP_MODE.getDpId(), TempControllerDp.TEMP_MODE.getType(), modObj -> {
                    isShouldNotify = true;
                    tempMode = (String) modObj;
                });

        lastLogicCheckOnlineStatus(isShouldNotify);
    }

}
