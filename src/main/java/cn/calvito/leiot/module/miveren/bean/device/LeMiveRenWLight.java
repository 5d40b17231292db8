/*
 * Light variant that clears isY, so descriptions omit color and room name.
 */
package cn.calvito.leiot.module.miveren.bean.device;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public class LeMiveRenWLight extends LeMiveRenBaseLightBean {
    public LeMiveRenWLight(ProvisionedMeshNode node) {
        super(node);
        setY(false);
    }
}
