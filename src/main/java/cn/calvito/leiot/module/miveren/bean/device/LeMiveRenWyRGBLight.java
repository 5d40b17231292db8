/*
 * Light variant that sets isY and isRGB, the same setup as the RGB light.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * 都带的灯
 */
public class LeMiveRenWyRGBLight extends LeMiveRenBaseLightBean {
    public LeMiveRenWyRGBLight(ProvisionedMeshNode node) {
        super(node);
        setY(true);
        setRGB(true);
    }
}
