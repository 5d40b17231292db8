package cn.calvito.leiot.module.miveren.sdk.utils;

import cn.calvito.leiot.data.utils.LePidUtils.LePidEnum;
import cn.calvito.leiot.module.miveren.sdk.bean.PidBean;

/**
 * A node's product id to what the OTA screens show of it: its module (chip) id, product name and
 * firmware version id, from the products' table ({@link LePidEnum}); an unknown product keeps only
 * its id.
 */
public class LePidUtils {

    public static PidBean pidUtilsPrase(int pid) {
        PidBean bean = new PidBean(pid);
        for (LePidEnum product : LePidEnum.values()) {
            if (product.getPid() == pid) {
                bean.setMoKuaiId(product.getMoKuaiId());
                bean.setTypeName(product.getName());
                bean.setVersionId(product.getVersionId());
                break;
            }
        }
        return bean;
    }
}
