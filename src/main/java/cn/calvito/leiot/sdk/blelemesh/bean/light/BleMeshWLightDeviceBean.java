/*
 * Models a Light_W-subtype light on the BLE mesh gateway. Wy changes go to the inherited changeWy,
 * and getWy reads the inherited ccty field directly rather than calling the parent's getter.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.light;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.sdk.api.ability.light.CctWyAbility;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshLightDeviceBean;

public class BleMeshWLightDeviceBean extends BleMeshLightDeviceBean implements CctWyAbility {

    public BleMeshWLightDeviceBean(LeGwPackageBean leGwPackageBean) {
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
        setDevSubType(LightDevSubType.Light_W.getType());
    }


}
