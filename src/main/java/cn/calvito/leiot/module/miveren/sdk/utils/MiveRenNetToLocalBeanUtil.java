package cn.calvito.leiot.module.miveren.sdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.calvito.leiot.module.miveren.sdk.bean.api.LeDeviceNkBean;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Turns the cloud's record of a device (see LeDevicesBean, which writes it) back into a mesh
 * node: its decimal address, its MAC as the node name, its device key in hex and its elements as
 * JSON, element address to model ids, e.g. {"1":[0,4096]}.
 */
public class MiveRenNetToLocalBeanUtil {

    public static ProvisionedMeshNode adapterToNode(LeDeviceNkBean.ResultBean bean, String meshUuid) {
        if (TextUtils.isEmpty(bean.getAddress())) {
            return null;
        }
        ProvisionedMeshNode node = new ProvisionedMeshNode(Integer.parseInt(bean.getAddress()), bean.getMac(),
                TextUtils.isEmpty(bean.getUuid()) ? meshUuid : bean.getUuid());
        if (!TextUtils.isEmpty(bean.getDevkey())) {
            String hex = bean.getDevkey();
            byte[] key = new byte[hex.length() / 2];
            for (int i = 0; i < key.length; i++) {
                key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            node.setDeviceKey(key);
        }
        if (!TextUtils.isEmpty(bean.getElements())) {
            Map<Integer, List<Integer>> elements = new Gson().fromJson(bean.getElements(),
                    new TypeToken<Map<Integer, List<Integer>>>() {
                    }.getType());
            for (Map.Entry<Integer, List<Integer>> entry : elements.entrySet()) {
                Element element = new Element(entry.getKey());
                for (Integer modelId : entry.getValue()) {
                    element.addModel(new MeshModel(modelId));
                }
                node.addElement(element);
            }
        }
        return node;
    }
}
