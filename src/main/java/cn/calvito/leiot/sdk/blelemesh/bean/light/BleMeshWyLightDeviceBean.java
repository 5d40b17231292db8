/*
 * Models a Light_WY-subtype light on the BLE mesh gateway. Wy changes go to the inherited
 * changeWy, and getWy returns the inherited ccty field without going through the parent's getter.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.light;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.sdk.api.ability.light.CctWyAbility;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshLightDeviceBean;

public class BleMeshWyLightDeviceBean extends BleMeshLightDeviceBean implements CctWyAbility {

    public BleMeshWyLightDeviceBean(LeGwPackageBean leGwPackageBean) {
        super(leGwPackageBean);
    }


    @Override
    public void changeWy(int cw) {
        super.changeWy(cw);
    }

    @Override
    public int getWy() {
        return ccty;
    }

    @Override
    protected void initDevSubType() {
        setDevSubType(LightDevSubType.Light_WY.getType());
    }

}
