/*
 * Drives a white-level light: changeWy clamps the value and sends it with the mode value "white"
 * as two data points. The codes depend on the inherited isZigbee and isSig flags.
 */
package cn.calvito.module.tuya.bean.device.light;

import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;

import java.util.ArrayList;
import java.util.List;

public class LeTuyaWYLight extends LeTuyaLightBean implements WarmWhiteControl {

    @Override
    public void changeWy(int wy) {
        // Keeps the value in 0..1000, so -5 becomes 0 and 2000 becomes 1000.
        if (wy < 0) {
            wy = 0;
        }
        if (wy > 1000) {
            wy = 1000;
        }
        List<DpsBean> dps = new ArrayList<>();
        // Zigbee and Sig mesh devices use codes "2" and "4"; the others use "21" and "23".
        if (isZigbee || isSig) {
            dps.add(new DpsBean("2", "white"));
            dps.add(new DpsBean("4", wy));
        } else {
            dps.add(new DpsBean("21", "white"));
            dps.add(new DpsBean("23", wy));
        }
        sendDps(dps);
    }

    @Override
    public int getWy() {
        // Reads the inherited wyValue field, which this class never writes.
        return wyValue;
    }
}
