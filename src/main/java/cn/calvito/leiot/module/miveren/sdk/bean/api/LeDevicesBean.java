/*
 * Turns a provisioned mesh node and its network into a flat record of Strings, all filled by the
 * constructor. Keys come from the MeshNetwork, identity and settings from the ProvisionedMeshNode,
 * and the display name from saved preferences keyed by the node name. Structured parts are
 * flattened to text: element models and transmit settings become Gson JSON, features a comma list,
 * and numbers decimal text. Optional node values stay null when the node lacks them, and groupId
 * and lepid are never set here.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import cn.calvito.v4.common.iot.data.BytesFormatter.HexFormatter;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.CompositionDataParser;

public class LeDevicesBean {
    private String mac, address, name, devkey, netkey, appkey, mesh_uuid, elements, groupId,
            lepid, cid, pid, vid, crpl, uuid, features, ttl, networktransmit, relay,
            security;

    /**
     * Reads the network key and application key returned for 0 and passes each through
     * HexFormatter.bytesToHex with an empty second argument; every other value comes from node.
     */
    public LeDevicesBean(MeshNetwork meshNetwork, ProvisionedMeshNode node) {
        setNetkey(HexFormatter.bytesToHex(meshNetwork.getNetKey(0).getKey(), ""));
        setAppkey(HexFormatter.bytesToHex(meshNetwork.getAppKey(0).getKey(), ""));
        setMesh_uuid(node.getMeshUuid());
        setAddress(node.getUnicastAddress() + "");
        // The mac field receives the node's name, and that same value builds the preference key
        // "Name:" + name used for the display name.
        setMac(node.getNodeName());
        String sName = PreferenceUtils.getInstance().getString("Name:" + getMac());
        // A stored value equal to "unKown" is replaced with a fixed placeholder name; any other
        // value, including an empty one, is kept as it is.
        if (sName.equals("unKown")) {
            sName = "未命名";
        }
        setName(sName);
        setDevkey(HexFormatter.bytesToHex(node.getDeviceKey(), ""));

        // element address -> ids of the models on that element, stored as JSON
        HashMap<Integer, List<Integer>> map = new HashMap<>();
        Map<Integer, Element> elements = node.getElements();
        // Each address appears once in keySet, so models always starts as a new list; an address
        // whose element is null is skipped and gets no entry in the JSON.
        for (Integer elementAddress : elements.keySet()) {
            List<Integer> models = map.get(elementAddress);
            if (models == null) {
                models = new ArrayList<>();
            }
            Element element = elements.get(elementAddress);
            if (element == null) {
                continue;
            }
            // Model ids are the key set of the element's model map, copied to a list so Gson
            // writes a JSON array; with models 0 and 4096 on element 2 the text is {"2":[0,4096]},
            // because Gson writes map keys as strings.
            Set<Integer> meshModels = element.getMeshModels().keySet();
            List<Integer> modelList = new ArrayList<>(meshModels);
            models.addAll(modelList);
            map.put(elementAddress, models);
        }

        // A node with no elements yields "{}".
        setElements(new Gson().toJson(map));
        logging.core.Logger2.d("json:" + getElements());
        setUuid(node.getUuid());
        // security and ttl become decimal text through concatenation, so a ttl of 5 is stored as
        // "5".
        setSecurity(node.getSecurity() + "");
        // Each identifier is formatted only when present; otherwise cid, pid, vid or crpl stays
        // null and holds no placeholder.
        if (node.getCompanyIdentifier() != null) {
            setCid(CompositionDataParser.formatCompanyIdentifier(node.getCompanyIdentifier(), false));
        }
        if (node.getProductIdentifier() != null) {
            setPid(CompositionDataParser.formatProductIdentifier(node.getProductIdentifier(), false));
        }
        if (node.getVersionIdentifier() != null) {
            setVid(CompositionDataParser.formatVersionIdentifier(node.getVersionIdentifier(), false));
        }
        if (node.getCrpl() != null) {
            setCrpl(CompositionDataParser.formatReplayProtectionCount(node.getCrpl(), false));
        }
        if (node.getNodeFeatures() != null) {
            // The four feature values are joined by commas in the order friend, low power, proxy,
            // relay, so values 1, 0, 1, 1 give "1,0,1,1".
            setFeatures(node.getNodeFeatures().getFriend() + "," + node.getNodeFeatures().getLowPower() + "," + node.getNodeFeatures().getProxy() + "," + node.getNodeFeatures().getRelay());
        }

        setTtl(node.getTtl() + "");

        if (node.getNetworkTransmitSettings() != null) {
            // Stored as a compact JSON object; for a count of 2 and an interval of 20, the text is
            // {"count":2,"interval":20}.
            JsonObject networkTransmit = new JsonObject();
            networkTransmit.addProperty("count", node.getNetworkTransmitSettings().getNetworkTransmitCount());
            networkTransmit.addProperty("interval", node.getNetworkTransmitSettings().getNetworkTransmissionInterval());
            setNetworktransmit(new Gson().toJson(networkTransmit));
        }
        if (node.getRelaySettings() != null) {
            // Uses the same count and interval JSON shape as networktransmit, filled from the
            // relay settings; when those settings are absent, relay stays null.
            JsonObject relay = new JsonObject();
            relay.addProperty("count", node.getRelaySettings().getRelayTransmitCount());
            relay.addProperty("interval", node.getRelaySettings().getRetransmissionIntervals());
            setRelay(new Gson().toJson(relay));
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getCid() {
        return cid;
    }

    public String getCrpl() {
        return crpl;
    }

    public String getDevkey() {
        return devkey;
    }

    public String getElements() {
        return elements;
    }

    public String getFeatures() {
        return features;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLepid() {
        return lepid;
    }

    public String getMac() {
        return mac;
    }

    public String getMesh_uuid() {
        return mesh_uuid;
    }

    public String getName() {
        return name;
    }

    public String getNetkey() {
        return netkey;
    }

    public String getNetworktransmit() {
        return networktransmit;
    }

    public String getPid() {
        return pid;
    }

    public String getRelay() {
        return relay;
    }

    public String getSecurity() {
        return security;
    }

    public String getTtl() {
        return ttl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVid() {
        return vid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCrpl(String crpl) {
        this.crpl = crpl;
    }

    public void setDevkey(String devkey) {
        this.devkey = devkey;
    }

    public void setElements(String elements) {
        this.elements = elements;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLepid(String lepid) {
        this.lepid = lepid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMesh_uuid(String mesh_uuid) {
        this.mesh_uuid = mesh_uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetkey(String netkey) {
        this.netkey = netkey;
    }

    public void setNetworktransmit(String networktransmit) {
        this.networktransmit = networktransmit;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRelay(String relay) {
        this.relay = relay;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
