/*
 * Models a mesh switch with one or more channels whose on/off state is a bitmask inside a hex
 * report. parasDataStr rebuilds switchNum and switchState from each report, chooses the layout by
 * x2Type, and notifies dp id channel+1 for each channel that differs from the dps map. The control
 * methods build a full channel bitmask, filling channels they do not set from switchState, and
 * splice it with a power byte and switchNum into cacheParams before sending through the gateway
 * manager. Sending never changes switchState; only the next parsed report does.
 */
package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.devsubtype.SwitchDevSubType;
import cn.calvito.leiot.data.leenum.dps.SwitchDp;
import cn.calvito.leiot.sdk.api.ability.SwitchAbility;
import cn.calvito.leiot.sdk.api.ability.socket.SocketAbility;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleMeshSwitchDeviceBean extends BleLeMeshBaseDeviceBean implements SwitchAbility, SocketAbility {
    protected boolean isOpen = false;
    /**
     * Channel count: 1 for x2Type 177, or read from chars 2-4 of the report for 178. Any other
     * type leaves it unchanged.
     */
    private int switchNum;
    /**
     * Keyed by 0-based channel index, while dp ids and switchIndex arguments are 1-based.
     */
    private HashMap<Integer, Boolean> switchState;

    public BleMeshSwitchDeviceBean(LeGwPackageBean mLeGwPackageBean) {
        super(mLeGwPackageBean);
        // the super constructor has parsed the first report into switchState; an empty map only
        // when that report was not parsed
        if (switchState == null) switchState = new HashMap<>();
        setType(DeviceType.Switch.getType());
    }


    @Override
    public int getSwitchNum() {
        return switchNum;
    }

    @Override
    public void controlSwitchOnOrOff(int switchIndex) {
        // switchIndex is 1-based. An index with no known state, such as one beyond switchNum,
        // sends nothing.
        Boolean state = switchState.get(switchIndex - 1);
        if (state != null) {
            boolean issend = !state;
            onOffByDp(switchIndex, issend, null);
        }
    }

    @Override
    public void controlSwitchOnOff(int switchIndex, boolean b) {
        onOffByDp(switchIndex, b, null);
    }

    private void onOffByDp(int dpid, boolean value, IControlCallback callback) {
        // Bit i stands for channel i. With switchNum 3 and cached {0:on, 1:off, 2:on}, dpid 2 set
        // on gives 1+2+4 = 7, which is sent as "07".
        int result = 0;
        for (int i = 0; i < switchNum; i++) {
            if ((dpid - 1) == i) {
                if (value) {
                    result += Math.pow(2, i);
                }
                continue;
            }
            Boolean v = switchState.get(i);
            if (v != null && v) {
                result += Math.pow(2, i);
            }
        }

        // Command layout: power byte 01 when the mask is 0, otherwise 02; switchNum as two hex
        // digits; three zero bytes; the mask; then the cached report from char 12 on.
        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249,
                (result == 0 ? "01" : "02") + String.format("%02x", switchNum) + "000000"
                        + String.format("%02x", result) + cacheParams.substring(12));
    }

    @Override
    public HashMap<Integer, Boolean> getSwitchStateMap() {
        // Returns the live map. parasDataStr replaces it instead of clearing it, so a map obtained
        // earlier keeps the state of the report it came from.
        return switchState;
    }

    @Override
    public void parasDataStr(String s) {
        boolean a = false;
        this.cacheParams = s;
        // A fresh map for each report. For an x2Type other than 177 or 178 it stays empty and
        // nothing is notified.
        this.switchState = new HashMap<>();
        if (x2Type == 177) {//单路
            setDevSubType(SwitchDevSubType.Switch_TDQ_1.getType());
            switchNum = 1;
            boolean power = s.substring(0, 2).equals("02");
            Object o = getDps().get(1);
            switchState.put(0, power);
            if (o == null || !Boolean.valueOf(power).equals(o)) {
                notifyDpChange(SwitchDp.POWER_1.getDpId(), SwitchDp.POWER_1.getType(), power);
                a = true;
            }
            // The single-channel path writes the new power value into dps itself, after the
            // comparison.
            getDps().put(SwitchDp.POWER_1.getDpId(), power);
        } else if (x2Type == 178) {//多路
            // Parsed as decimal, so "03" gives 3 channels and subtype 103.
            switchNum = Integer.parseInt(s.substring(2, 4));
            //httype 100 开头为多路
            setDevSubType(100 + switchNum);

            // Chars 10-12 hold the channel bitmask. "05" is 0b101, so channels 0 and 2 (dp 1 and
            // 3) are on and channel 1 is off.
            int data = Integer.parseInt(s.substring(10, 12), 16);

            for (int i = 0; i < switchNum; i++) {
                //每个位表示一个通道 1 开0 关
                boolean result = ((data & (int) Math.pow(2, i)) == Math.pow(2, i));
                if (result) {
                    Object o = getDps().get(i + 1);
                    switchState.put(i, true);
                    if (o == null || !Boolean.TRUE.equals(o)) {
                        a = true;
                        notifyDpChange(i + 1, 1, true);
                    }
                } else {
                    Object o = getDps().get(i + 1);
                    switchState.put(i, false);
                    if (o == null || !Boolean.FALSE.equals(o)) {
                        a = true;
                        notifyDpChange(i + 1, 1, false);
                    }
                }
            }
        }

        lastLogicCheckOnlineStatus(a);
    }

    @Override
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh switch:" + getMac() + " sendDp " + dpBean.toString());
        if (checkSendDpBean(dpBean, iControlCallback)) return;
        // A dp id from 1 to 8 above the channel count fails with -2. Any other id that matches no
        // branch reaches the final -1 branch.
        if (dpBean.getDpId() >= 1 && dpBean.getDpId() <= 8 && dpBean.getDpId() > switchNum) {
            if (iControlCallback != null) iControlCallback.onFail(-2, "not support");
            return;
        }
        if (dpBean.getDpId() == SwitchDp.POWER_1.getDpId()) {// dpid 1
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(1, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_2.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(2, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_3.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(3, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_4.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(4, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_5.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(5, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_6.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(6, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_7.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(7, val, iControlCallback);
        } else if (dpBean.getDpId() == SwitchDp.POWER_8.getDpId()) {
            boolean val = (boolean) dpBean.getValue();
            onOffByDp(8, val, iControlCallback);
        } else {
            if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
            return;
        }
        // Reported right after sending, without waiting for a new report.
        if (iControlCallback != null) iControlCallback.onSuccess();
    }

    @Override
    public void sendDps(List<DpBean> list, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh switch:" + getMac() + " sendDp " + list.toString());
        if (checkSendDpBeans(list, iControlCallback)) return;

        // Keyed by dp id, so a later duplicate wins and beans with a null value are skipped.
        Map<Integer, DpBean> dpBeanHashMap = new HashMap<>();
        for (DpBean bean : list) {
            if (bean.getValue() != null) {
                dpBeanHashMap.put(bean.getDpId(), bean);
            }
        }

        // Covers all eight possible channel dp ids, not only switchNum of them. A list holding
        // only dp 2 = true, with channel 0 cached on, gives 0b11, sent as "03".
        int result = 0;
        // Channels missing from the list keep their cached state, as in onOffByDp.
        for (int i = 0; i < 8; i++) {
            DpBean dpBean = dpBeanHashMap.get(i + 1);
            if (dpBean != null) {
                if ((boolean) dpBean.getValue()) {
                    result += Math.pow(2, i);
                }
            } else if (Boolean.TRUE.equals(switchState.get(i))) {
                result += Math.pow(2, i);
            }
        }
        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249,
                (result == 0 ? "01" : "02") + String.format("%02x", switchNum) + "000000"
                        + String.format("%02x", result) + cacheParams.substring(12));

        if (iControlCallback != null) iControlCallback.onSuccess();
    }

    @Override
    public void turnOn() {
        String fg = String.format("%02x", switchNum);
        // Sets all eight mask bits ("ff") whatever switchNum is, without reading switchState.
        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "02" + fg + "000000ff" + cacheParams.substring(12));
    }

    @Override
    public void turnOff() {
        String fg = String.format("%02x", switchNum);
        // Clears every mask bit and sends power byte 01.
        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 249, "01" + fg + "00000000" + cacheParams.substring(12));
    }

    @Override
    public boolean getSwitchStatus() {
        return isOpen;
    }

}
