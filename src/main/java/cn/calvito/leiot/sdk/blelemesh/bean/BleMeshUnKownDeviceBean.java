/*
 * Fallback device for unrecognised mesh types. It keeps each raw report in cacheParams without
 * parsing it, notifies no dp changes, and answers every control request that passes the base-class
 * checks with a -1 "not support" failure.
 */
package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.List;

public class BleMeshUnKownDeviceBean extends BleLeMeshBaseDeviceBean {
    public BleMeshUnKownDeviceBean(LeGwPackageBean iBleMeshManger) {
        super(iBleMeshManger);
        setType(DeviceType.UNKOWN.getType());
    }


    @Override
    public void parasDataStr(String s) {
        cacheParams = s;
        // Passes false because this type never notifies a dp.
        lastLogicCheckOnlineStatus(false);
    }


    @Override
    public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
        if (checkSendDpBean(dpBean, iControlCallback)) return;
        LeLogUtil.i("lemesh light: sendDp fail not support");
        if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
    }

    @Override
    public void sendDps(List<DpBean> list, IControlCallback iControlCallback) {
        LeLogUtil.i("lemesh unkown:" + getMac() + " sendDp " + list.toString());
        if (checkSendDpBeans(list, iControlCallback)) return;
        LeLogUtil.i("lemesh light: sendDp fail not support");
        if (iControlCallback != null) iControlCallback.onFail(-1, "not support");
    }
}
