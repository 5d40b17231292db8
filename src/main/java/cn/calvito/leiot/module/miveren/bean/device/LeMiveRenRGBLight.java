/*
 * Light variant that sets isY and isRGB at construction, enabling color and room in descriptions.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * RGB灯
 */
public class LeMiveRenRGBLight extends LeMiveRenBaseLightBean {
    public LeMiveRenRGBLight(ProvisionedMeshNode node) {
        super(node);
        setY(true);
        setRGB(true);
    }
}
