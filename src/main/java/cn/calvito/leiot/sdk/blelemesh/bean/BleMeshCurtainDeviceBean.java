/*
 * Curtain device: in the received params, characters 0–1 give power ("02" means open) and
 * characters 2–5 give the position in hex tenths of a percent; these are stored as the POWER and
 * PROCESS dps. Both dps are controlled through one type-249 message, and a POWER command becomes a
 * position of 100 or 0.
 */
package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.dps.CurtainDp;
import cn.calvito.leiot.sdk.api.ability.SwitchAbility;
import cn.calvito.leiot.sdk.api.ability.curtain.CurtainAbility;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.List;

public class BleMeshCurtainDeviceBean extends BleLeMeshBaseDeviceBean implements SwitchAbility, CurtainAbility {
    protected boolean isOpen = false;
    protected int process = 0;

    public BleMeshCurtainDeviceBean(LeGwPackageBean packageBean) {
        super(packageBean);
        setType(DeviceType.Curtain.getType());
    }

    @Override
    public void parasDataStr(String params) {
        // Stored before decoding, so once a packet is accepted the send checks see 22 characters.
        this.cacheParams = params;
        boolean shouldNotify = false;

        //电源状态
        boolean power = params.substring(0, 2).equals("02");
        Object tempPower = dps.get(CurtainDp.POWER.getDpId());
        if (power != isOpen || tempPower == null || !Boolean.valueOf(power).equals(tempPower)) {
            shouldNotify = true;
            isOpen = power;
            notifyDpChange(CurtainDp.POWER.getDpId(), CurtainDp.POWER.getType(), isOpen);
        }

        // 进度
        int processTemp = (int) (Integer.parseInt(params.substring(2, 6), 16) * 1.0f / 10);
        Object tempProcess = dps.get(CurtainDp.PROCESS.getDpId());
        if (processTemp != process || tempProcess == null || !Integer.valueOf(processTemp).equals(tempProcess)) {
            shouldNotify = true;
            process = processTemp;
            notifyDpChange(CurtainDp.PROCESS.getDpId(), CurtainDp.PROCESS.getType(), process);
        }
        // shouldNotify is true when either dp changed, which makes the bean be saved.
        lastLogicCheckOnlineStatus(shouldNotify);
    }

    @Override
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh curtain:" + getMac() + " sendDp " + dpBean.toString());
        if (checkSendDpBean(dpBean, iControlCallback)) {
            return;
        }
        if (dpBean.getDpId() == CurtainDp.POWER.getDpId()) {
            // Power becomes a position through changeProcess, which calls sendDp again as a
            // PROCESS dp with a null callback; the outer callback then gets the success.
            if ((Boolean) dpBean.getValue()) {
                changeProcess(100);
            } else {
                changeProcess(0);
            }
        } else if (dpBean.getDpId() == CurtainDp.PROCESS.getDpId()) {
            int value = (Integer) dpBean.getValue();
            // Clamps to 0–100 and scales to tenths: 50 gives 500, then "01f4", with head "02"
            // ("01" only for 0); characters 6 onward of cacheParams keep the message at 22
            // characters.
            if (value > 100) value = 100;
            if (value < 0) value = 0;
            value = value * 10;
            String position = String.format("%04x", value);
            iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249,
                    (value == 0 ? "01" : "02") + position + cacheParams.substring(6));
        } else {
            if (iControlCallback != null) {
                iControlCallback.onFail(-1, "not support");
            }
            return;
        }
        // Success is reported once the send is handed to the manager, without confirmation from
        // the device.
        if (iControlCallback != null) {
            iControlCallback.onSuccess();
        }
    }

    @Override
    public void sendDps(List<DpBean> list, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh curtain:" + getMac() + " sendDp " + list.toString());
        if (checkSendDpBeans(list, iControlCallback)) {
            return;
        }
        for (DpBean dpBean : list) {
            // Null values are skipped, and each dp is sent with a null callback, so an unsupported
            // dp is not reported and success still follows.
            if (dpBean.getValue() != null) {
                sendDp(dpBean, null);
            }
        }
        if (iControlCallback != null) {
            iControlCallback.onSuccess();
        }
    }

    @Override
    public void turnOff() {
        // Off and on are positions 0 and 100, so an on command sends head "02" and an off command
        // sends "01".
        sendDp(new DpBean(CurtainDp.PROCESS.getDpId(), CurtainDp.PROCESS.getType(), 0), null);
    }

    @Override
    public void turnOn() {
        sendDp(new DpBean(CurtainDp.PROCESS.getDpId(), CurtainDp.PROCESS.getType(), 100), null);
    }

    @Override
    public boolean getSwitchStatus() {
        // Shows the last decoded power state, not the last command sent.
        return isOpen;
    }

    @Override
    public void changeProcess(int i) {
        sendDp(new DpBean(CurtainDp.PROCESS.getDpId(), CurtainDp.PROCESS.getType(), i), null);
    }

    @Override
    public int getProcess() {
        return process;
    }
}
