/*
 * Light variant that adds nothing, so isY and isRGB keep their false defaults.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * 可调节光灯
 */
public class LeMiveRenCommonLight extends LeMiveRenBaseLightBean {
    public LeMiveRenCommonLight(ProvisionedMeshNode node) {
        super(node);
    }
}
