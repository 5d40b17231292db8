/*
 * Turns provisioned mesh nodes into light beans. adapterAllDevices walks every node in the mesh
 * network and skips those at unicast address 0x6000 or above. It converts the rest through
 * adapterNodeToDevice and marks each one offline. adapterNodeToDevice reads the model ids on every
 * element of a node to set the w, rgb and y flags. addNodeToDataCenter reuses it for a single node
 * and sets the online state from whether the control center reports a proxy connection.
 */
package cn.calvito.leiot.module.miveren.utils;

import logging.core.Logger2;

import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenCommonLight;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public class LeMiveRenBeanAdapter {
    //Bean 适配

    public static List<BaseLeMiveRenBean> adapterAllDevices(MeshManagerApi meshManagerApi) {
        Logger2.log("adapterAllDevices");
        List<ProvisionedMeshNode> nodes = meshManagerApi.getMeshNetwork().getNodes();
        List<BaseLeMiveRenBean> beans = new ArrayList<>();
        BaseLeMiveRenBean device;
        for (ProvisionedMeshNode node : nodes) {
            // Nodes with a unicast address of 0x6000 or higher never appear in the result; for
            // example 0x6001 is dropped while 0x0002 is kept.
            if ((node.getUnicastAddress() >= 0x6000)) {
                continue;
            }
            device = adapterNodeToDevice(node);
            // Beans built here always start offline, whatever the node's real state.
            device.setOnline(false);
            beans.add(device);
        }
        return beans;
    }

    public static BaseLeMiveRenBean adapterNodeToDevice(ProvisionedMeshNode node) {
        boolean w = false;
        boolean rgb = false;
        boolean y = false;
        //通过结点找出设备类型
        Map<Integer, Element> elements = node.getElements();
        // Null elements and null models are skipped, so a sparse map does not stop the scan of the
        // remaining models.
        for (Element element : elements.values()) {
            if (element == null) {
                continue;
            }
            Map<Integer, MeshModel> models = element.getMeshModels();
            for (MeshModel model : models.values()) {
                if (model == null) {
                    continue;
                }
                model.getModelId();
                if (model.getModelId() == 0x1003) {

                }
                if (model.getModelId() == 0x1300) {

                }
                // Flags only ever go from false to true across all elements. A node carrying both
                // 0x1303 and 0x1307 therefore ends with w, y and rgb all true. Model id 0x1306 has
                // the same effect as 0x1303.
                if (model.getModelId() == 0x1303) {
                    w = true;
                    y = true;
                }
                if (model.getModelId() == 0x1306) {
                    w = true;
                    y = true;
                }
                if (model.getModelId() == 0x1307) {
                    rgb = true;
                }
            }
        }
        // Every node becomes a LeMiveRenCommonLight, whatever models it has; only the three flags
        // differ.
        LeMiveRenBaseLightBean lightBean = new LeMiveRenCommonLight(node);
        lightBean.setW(w);
        lightBean.setRGB(rgb);
        lightBean.setY(y);
        return lightBean;
    }

    public static BaseLeMiveRenBean addNodeToDataCenter(ProvisionedMeshNode node) {
        BaseLeMiveRenBean deviceBean = adapterNodeToDevice(node);
        // The online state reflects the proxy connection at the moment of the call and is not
        // updated afterwards.
        if (LeMiveRenControlCenter.getInstance().isConnectProxyNode()) {
            deviceBean.setOnline(true);
        } else {
            deviceBean.setOnline(false);
        }
        return deviceBean;
    }
}
