/*
 * Models a Light_RGB-subtype light on the BLE mesh gateway. Colour changes use the inherited
 * behaviour, and the power commands resend the cached state with its first two characters
 * replaced: 01 for off and 02 for on.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.light;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.sdk.api.ability.light.RgbAbility;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshLightDeviceBean;

public class BleMeshRGBLightDeviceBean extends BleMeshLightDeviceBean implements RgbAbility {

    public BleMeshRGBLightDeviceBean(LeGwPackageBean leGwPackageBean) {
        super(leGwPackageBean);
    }

    @Override
    public void changeRgb(int rgb) {
        super.changeRgb(rgb);
    }

    @Override
    protected void initDevSubType() {
        setDevSubType(LightDevSubType.Light_RGB.getType());
    }

    @Override
    public void turnOff() {
        // Requires cacheParams to hold the last state string; everything after the power slot is
        // sent unchanged.
        iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "01" + this.cacheParams.substring(2));
    }

    @Override
    public void turnOn() {
        iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "02" + this.cacheParams.substring(2));
    }
}
