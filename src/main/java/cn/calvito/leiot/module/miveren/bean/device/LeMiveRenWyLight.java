/*
 * Light variant that sets isY, so descriptions add color and room name; RGB stays off.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * 冷暖
 */
public class LeMiveRenWyLight extends LeMiveRenBaseLightBean {
    public LeMiveRenWyLight(ProvisionedMeshNode node) {
        super(node);
        setY(true);
    }
}
