/*
 * Chooses a concrete device bean class from the two-character srcType code of a gateway packet,
 * falling back to an unknown-device bean. For srcType "B6" a second code, taken from params,
 * decides between two subclasses or the fallback.
 */
package cn.calvito.leiot.sdk.blelemesh;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshCurtainDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshSwitchDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshUnKownDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.commercial.BleMeshCarElectriDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.commercial.BleMeshTempControllerDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshRGBLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshWLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshWRGBLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshWyLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.light.BleMeshWyRGBLightDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.bean.sensor.BleMeshSensorDeviceBean;

public class DeviceBeanFactory {
    /**
     * The comparisons are exact and case-sensitive, so "0a" does not match "0A" and yields the
     * unknown bean. A null srcType throws NullPointerException at the first equals.
     */
    public static BleLeMeshBaseDeviceBean createDeviceBean(LeGwPackageBean gwPackageBean) {
        BleLeMeshBaseDeviceBean meshBaseDeviceBean;
        if (gwPackageBean.srcType.equals("01")) {
            meshBaseDeviceBean = new BleMeshWyLightDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("0A") || gwPackageBean.srcType.equals("03")) {
            meshBaseDeviceBean = new BleMeshRGBLightDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("0B") || gwPackageBean.srcType.equals("05")) {
            meshBaseDeviceBean = new BleMeshWLightDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("07") ||
                gwPackageBean.srcType.equals("08") ||
                gwPackageBean.srcType.equals("09")) {
            meshBaseDeviceBean = new BleMeshWyRGBLightDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("0D")) {
            meshBaseDeviceBean = new BleMeshWRGBLightDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("B0")) {
            meshBaseDeviceBean = new BleMeshCurtainDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("B2") || gwPackageBean.srcType.equals("B1")) {
            meshBaseDeviceBean = new BleMeshSwitchDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("C0")) {
            meshBaseDeviceBean = new BleMeshSensorDeviceBean(gwPackageBean);
        } else if (gwPackageBean.srcType.equals("B6")) {
            // Reads the characters at index 2 and 3 of params. For example, params "0A81FF" gives
            // "81", which selects the temperature-controller bean. A params string shorter than 4
            // characters throws StringIndexOutOfBoundsException.
            String sunCategoryId = gwPackageBean.params.substring(2, 4);
            if (sunCategoryId.equals("04")) {
                meshBaseDeviceBean = new BleMeshCarElectriDeviceBean(gwPackageBean);
            } else if (sunCategoryId.equals("81")) {
                meshBaseDeviceBean = new BleMeshTempControllerDeviceBean(gwPackageBean);
            } else {
                // An unrecognised B6 sub-code still produces a bean, so this branch never leaves
                // the result unset.
                meshBaseDeviceBean = new BleMeshUnKownDeviceBean(gwPackageBean);
            }
        } else {
            // Any code not listed above falls back here, so the method never returns null.
            meshBaseDeviceBean = new BleMeshUnKownDeviceBean(gwPackageBean);
        }
        return meshBaseDeviceBean;
    }
}
