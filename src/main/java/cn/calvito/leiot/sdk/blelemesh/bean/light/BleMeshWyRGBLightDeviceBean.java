/*
 * Models a Light_WYRGB-subtype light on the BLE mesh gateway that combines the RGB and Wy
 * abilities. Both setters delegate to the parent, and turnOn and turnOff resend the cached state
 * with its first two characters set to 02 or 01.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.light;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.sdk.api.ability.light.CctWyAbility;
import cn.calvito.leiot.sdk.api.ability.light.RgbAbility;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshLightDeviceBean;

public class BleMeshWyRGBLightDeviceBean extends BleMeshLightDeviceBean implements CctWyAbility, RgbAbility {
    public BleMeshWyRGBLightDeviceBean(LeGwPackageBean leGwPackageBean) {
        super(leGwPackageBean);
    }


    @Override
    public void changeRgb(int rgb) {
        super.changeRgb(rgb);
    }

    @Override
    public void changeWy(int cw) {
        super.changeWy(cw);
    }

    @Override
    public int getWy() {
        return super.getWy();
    }

    @Override
    protected void initDevSubType() {
        setDevSubType(LightDevSubType.Light_WYRGB.getType());
    }

    @Override
    public void turnOff() {
        // Requires a cached state string; the characters after the power slot are resent
        // unchanged.
        iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "01" + this.cacheParams.substring(2));
    }

    @Override
    public void turnOn() {
        iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "02" + this.cacheParams.substring(2));
    }
}
